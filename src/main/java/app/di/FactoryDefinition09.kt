/*
 * Creates StaffListUseCase, resolving its only constructor argument through the Koin scope.
 */
package app.di

import org.koin.core.definition.Definition
import app.usecase3.StaffListUseCase

val StaffListUseCaseDefinition: Definition<StaffListUseCase> = { StaffListUseCase(get()) }
