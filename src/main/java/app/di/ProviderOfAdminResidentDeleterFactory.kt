/*
 * Creates an AdminResidentDeleter on each invocation and wires in the residentRepository taken
 * from the Koin scope that is resolving it.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import resident.usecase.AdminResidentDeleter
import org.koin.core.scope.Scope

class ProviderOfAdminResidentDeleterFactory : Function2<Scope, ParametersHolder, AdminResidentDeleter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdminResidentDeleter {
        return AdminResidentDeleter(
            residentRepository = scope.get(),
        )
    }
}
