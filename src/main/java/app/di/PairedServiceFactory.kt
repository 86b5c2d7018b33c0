package app.di

import app.licence.LicenceExpiryUseCase
import app.repository.AppPreferences
import app.repository.PermissionRepository
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Factory for LicenceExpiryUseCase with 2 dependencies.
 */
internal object PairedServiceFactory : Lambda<LicenceExpiryUseCase>(2), Function2<vo.a_2, so.a_2, LicenceExpiryUseCase> {

    /**
     * Uses the same two dependency types, in the same order, as LicenceGateUseCase in
     * PairedDependencyFactory. Arguments are positional, so their order matters.
     */
    override fun invoke(receiver: vo.a_2, it: so.a_2): LicenceExpiryUseCase = LicenceExpiryUseCase(
        receiver.e(AppPreferences::class, null, null),
        receiver.e(PermissionRepository::class, null, null)
    )
}
