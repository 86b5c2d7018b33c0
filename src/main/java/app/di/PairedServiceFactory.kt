/*
 * Supplies Koin with a LicenceExpiryUseCase fed by the app preferences and the permission
 * repository from the requesting scope.
 */
package app.di

import app.licence.LicenceExpiryUseCase
import app.repository.AppPreferences
import app.repository.PermissionRepository
import kotlin.jvm.internal.Lambda

/**
 * Factory for LicenceExpiryUseCase with 2 dependencies.
 */
internal object PairedServiceFactory : Lambda<LicenceExpiryUseCase>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, LicenceExpiryUseCase> {

    /**
     * Takes the same two inputs, in the same order, as the LicenceGateUseCase factory, and the
     * parameters holder is unused.
     */
    override fun invoke(receiver: org.koin.core.scope.Scope, it: org.koin.core.parameter.ParametersHolder): LicenceExpiryUseCase = LicenceExpiryUseCase(
        receiver.get(AppPreferences::class, null, null),
        receiver.get(PermissionRepository::class, null, null)
    )
}
