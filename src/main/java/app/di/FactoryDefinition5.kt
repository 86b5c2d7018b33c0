/*
 * Builds an AccessRightsLoader from the default AdminGroupRepository, calling scope.get for it on
 * every invocation of the lambda.
 */
package app.di

import app.repository.AdminGroupRepository
import org.koin.core.scope.Scope
import resident.usecase.AccessRightsLoader

internal val FactoryDefinition5: Function2<Scope, org.koin.core.parameter.ParametersHolder, AccessRightsLoader> = {
    scope: Scope, it: org.koin.core.parameter.ParametersHolder ->
    AccessRightsLoader(scope.get<AdminGroupRepository>(AdminGroupRepository::class, null, null))
}
