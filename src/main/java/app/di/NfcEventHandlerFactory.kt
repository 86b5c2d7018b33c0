/*
 * Koin definition that constructs an NfcEventHandler around the AccountRepository entry; it is
 * registered as a factory, so each lookup gets a new handler over that repository.
 */
package app.di

import app.repository.AccountRepository
import app.usecase3.NfcEventHandler
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NfcEventHandlerFactory : Lambda<NfcEventHandler>(2), Function2<Scope, ParametersHolder, NfcEventHandler> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NfcEventHandler {
        return NfcEventHandler(scope.get(AccountRepository::class, null, null))
    }
}
