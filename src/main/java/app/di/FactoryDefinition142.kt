/*
 * Produces an AdminResidentMapper wired to the default AdminContactRepository, resolved from the
 * scope that is passed in as the first argument.
 */
package app.di

import app.repository.AdminContactRepository
import app.resident.AdminResidentMapper
import org.koin.core.scope.Scope

internal val FactoryDefinition142: Function2<Scope, org.koin.core.parameter.ParametersHolder, AdminResidentMapper> = {
    scope: Scope, it: org.koin.core.parameter.ParametersHolder ->
    AdminResidentMapper(scope.get<AdminContactRepository>(AdminContactRepository::class, null, null))
}
