/*
 * Koin definition that constructs an NfcEventTracker over the AccountRepository entry, the same
 * repository type that the other two NFC definitions receive.
 */
package app.di

import app.repository.AccountRepository
import app.usecase3.NfcEventTracker
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NfcEventTrackerFactory : Lambda<NfcEventTracker>(2), Function2<Scope, ParametersHolder, NfcEventTracker> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NfcEventTracker {
        return NfcEventTracker(scope.get(AccountRepository::class, null, null))
    }
}
