/*
 * Builds the ActuatorDataRepository that is returned as the AdminActuatorRepository type, pulling
 * its network, mapper and group dependencies from the resolving Koin scope.
 */
package app.di

import app.repository.AdminActuatorRepository
import app.repository2.ActuatorDataRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implementing Function2<Scope, ParametersHolder, T> gives this class the same shape as a Koin
 * definition lambda.
 */
class ProviderOfActuatorDataRepositorySingleton : Function2<Scope, ParametersHolder, AdminActuatorRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdminActuatorRepository {
        // Each scope.get() takes its target type from the named constructor parameter, so
        // resolution fails here if any of these types has no definition in the scope.
        return ActuatorDataRepository(
            networkInstance = scope.get(),
            actuatorMapper = scope.get(),
            adminActuatorMapper = scope.get(),
            groupMapper = scope.get(),
            groupRepository = scope.get(),
        )
    }
}
