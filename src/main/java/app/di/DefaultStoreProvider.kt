package app.di

import call.audio.CallAudioStateDispatcher
import call.audio.CallAudioStateNotifier
import kotlin.jvm.internal.Lambda

/**
 * Singleton provider for CallAudioStateNotifier, backed by CallAudioStateDispatcher.
 *
 * This provider is used by Koin to instantiate CallAudioStateDispatcher, which has no dependencies.
 */
internal object DefaultStoreProvider : Lambda<CallAudioStateNotifier>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, CallAudioStateNotifier> {

    /**
     * Invokes the provider with the given scope and parameters.
     *
     * @param receiver The scope that resolves the dependencies
     * @param it The definition parameters
     * @return CallAudioStateDispatcher instance
     */
    override fun invoke(receiver: org.koin.core.scope.Scope, it: org.koin.core.parameter.ParametersHolder): CallAudioStateNotifier =
        CallAudioStateDispatcher()
}
