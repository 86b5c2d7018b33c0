/*
 * Makes an ArchiveStaffUseCase with the StaffRepository from the scope, the same dependency that
 * CreateStaffUseCase in FactoryDefinition132 takes.
 */
package app.di

import app.repository.StaffRepository
import app.staff.ArchiveStaffUseCase
import org.koin.core.scope.Scope

internal val FactoryDefinition6: Function2<Scope, org.koin.core.parameter.ParametersHolder, ArchiveStaffUseCase> = {
    scope: Scope, it: org.koin.core.parameter.ParametersHolder ->
    ArchiveStaffUseCase(scope.get<StaffRepository>(StaffRepository::class, null, null))
}
