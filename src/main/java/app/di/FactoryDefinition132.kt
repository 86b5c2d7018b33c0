/*
 * Makes a CreateStaffUseCase from the unqualified StaffRepository; ArchiveStaffUseCase in
 * FactoryDefinition6 draws on the same repository type.
 */
package app.di

import app.repository.StaffRepository
import app.staff.CreateStaffUseCase
import org.koin.core.scope.Scope

internal val FactoryDefinition132: Function2<Scope, org.koin.core.parameter.ParametersHolder, CreateStaffUseCase> = {
    scope: Scope, it: org.koin.core.parameter.ParametersHolder ->
    CreateStaffUseCase(scope.get<StaffRepository>(StaffRepository::class, null, null))
}
