package app.di

import call.audio.CallAudioStateDispatcher
import call.audio.CallAudioStateNotifier
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Singleton provider for CallAudioStateNotifier, backed by CallAudioStateDispatcher.
 *
 * This provider is used by Koin to instantiate CallAudioStateDispatcher, which has no dependencies.
 */
internal object DefaultStoreProvider : Lambda<CallAudioStateNotifier>(2), Function2<vo.a_2, so.a_2, CallAudioStateNotifier> {

    /**
     * Invokes the provider with the given scope and parameters.
     *
     * @param receiver The scope that resolves the dependencies
     * @param it The definition parameters
     * @return CallAudioStateDispatcher instance
     */
    override fun invoke(receiver: vo.a_2, it: so.a_2): CallAudioStateNotifier =
        CallAudioStateDispatcher()
}
