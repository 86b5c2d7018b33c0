package app.di

import app.repository.StaffRepository
import app.staff.CreateStaffUseCase
import org.koin.core.scope.Scope

/**
 * Shares StaffRepository with ArchiveStaffUseCase; both rely on its default unqualified
 * definition.
 */
internal val FactoryDefinition132: Function2<Scope, so.a_2, CreateStaffUseCase> = {
    scope: Scope, it: so.a_2 ->
    CreateStaffUseCase(scope.get<StaffRepository>(StaffRepository::class, null, null))
}
