package app.di

import org.koin.core.definition.Definition
import app.usecase3.GroupsUseCase

/**
 * A missing binding for the parameter type throws when this resolves.
 */
val GroupsUseCase: Definition<GroupsUseCase> = { GroupsUseCase(get()) }
