package app.di

import app.licence.LicenceGateUseCase
import app.repository.AppPreferences
import app.repository.PermissionRepository
import kotlin.jvm.internal.Lambda

/**
 * Factory provider for LicenceGateUseCase.
 *
 * This provider is used by Koin to instantiate LicenceGateUseCase with its dependencies.
 *
 * ## Factory Behavior
 *
 * A new LicenceGateUseCase instance is created for each injection request.
 */
internal object PairedDependencyFactory : Lambda<LicenceGateUseCase>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, LicenceGateUseCase> {

    /**
     * Invokes the provider with the given scope and parameters.
     *
     * @param receiver The scope that resolves the dependencies
     * @param it The definition parameters
     * @return LicenceGateUseCase instance
     */
    override fun invoke(receiver: org.koin.core.scope.Scope, it: org.koin.core.parameter.ParametersHolder): LicenceGateUseCase =
        LicenceGateUseCase(
            receiver.get(AppPreferences::class, null, null),
            receiver.get(PermissionRepository::class, null, null)
        )
}
