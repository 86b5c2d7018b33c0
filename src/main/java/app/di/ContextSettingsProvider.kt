package app.di

import android.content.Context
import app.emergency.NotificationRecorder
import app.repository.UserProfileSource
import kotlin.jvm.internal.Lambda

/**
 * Singleton provider for NotificationRecorder.
 *
 * This provider is used by Koin to instantiate NotificationRecorder with its dependencies.
 */
internal object ContextSettingsProvider : Lambda<NotificationRecorder>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, NotificationRecorder> {

    /**
     * Invokes the provider with the given scope and parameters.
     *
     * @param receiver The scope that resolves the dependencies
     * @param it The definition parameters
     * @return NotificationRecorder instance
     */
    override fun invoke(receiver: org.koin.core.scope.Scope, it: org.koin.core.parameter.ParametersHolder): NotificationRecorder =
        NotificationRecorder(
            receiver.get(Context::class, null, null),
            receiver.get(UserProfileSource::class, null, null)
        )
}
