package app.di

import app.licence.LicenceGateUseCase
import app.repository.AppPreferences
import app.repository.PermissionRepository
import kotlin.jvm.functions.Function2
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
internal object PairedDependencyFactory : Lambda<LicenceGateUseCase>(2), Function2<vo.a_2, so.a_2, LicenceGateUseCase> {

    /**
     * Invokes the provider with the given scope and parameters.
     *
     * @param receiver The scope that resolves the dependencies
     * @param it The definition parameters
     * @return LicenceGateUseCase instance
     */
    override fun invoke(receiver: vo.a_2, it: so.a_2): LicenceGateUseCase =
        LicenceGateUseCase(
            receiver.e(AppPreferences::class, null, null),
            receiver.e(PermissionRepository::class, null, null)
        )
}
