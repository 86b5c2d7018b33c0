package app.di

import app.repository.AdminContactRepository
import app.resident.AdminResidentMapper
import org.koin.core.scope.Scope

/**
 * Despite the mapper name, it needs AdminContactRepository resolved from the scope.
 */
internal val FactoryDefinition142: Function2<Scope, so.a_2, AdminResidentMapper> = {
    scope: Scope, it: so.a_2 ->
    AdminResidentMapper(scope.get<AdminContactRepository>(AdminContactRepository::class, null, null))
}
