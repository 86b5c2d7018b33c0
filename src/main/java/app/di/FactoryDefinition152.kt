/*
 * Builds AdminStatus from the scope's AdminDeviceRepository, looked up by class alone with a null
 * qualifier and null parameters.
 */
package app.di

import app.repository.AdminDeviceRepository
import app.usecase3.AdminStatus
import org.koin.core.scope.Scope

internal val FactoryDefinition152: Function2<Scope, org.koin.core.parameter.ParametersHolder, AdminStatus> = {
    scope: Scope, it: org.koin.core.parameter.ParametersHolder ->
    AdminStatus(scope.get<AdminDeviceRepository>(AdminDeviceRepository::class, null, null))
}
