/*
 * Creates an AdminResidentSaver on each invocation and takes its residentRepository from the Koin
 * scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import resident.usecase.AdminResidentSaver
import org.koin.core.scope.Scope

class ProviderOfAdminResidentSaverFactory : Function2<Scope, ParametersHolder, AdminResidentSaver> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdminResidentSaver {
        return AdminResidentSaver(
            residentRepository = scope.get(),
        )
    }
}
