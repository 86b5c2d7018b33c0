/*
 * Creates a NotificationSettingsReader over AlarmRepository2, fetched from the scope by type with
 * no qualifier; note that this is AlarmRepository2, not AlarmRepository, and parameters are
 * unused.
 */
package app.di

import app.repository.AlarmRepository2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settingsusecase.NotificationSettingsReader

internal object NotificationSettingsReaderFactory : Lambda<NotificationSettingsReader>(2), Function2<Scope, ParametersHolder, NotificationSettingsReader> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationSettingsReader =
        NotificationSettingsReader(scope.get<AlarmRepository2>(AlarmRepository2::class, null, null))
}
