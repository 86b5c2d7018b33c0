/*
 * Creates GroupsUseCase; its one constructor argument is resolved from the Koin scope.
 */
package app.di

import org.koin.core.definition.Definition
import app.usecase3.GroupsUseCase

val GroupsUseCaseDefinition: Definition<GroupsUseCase> = { GroupsUseCase(get()) }
