/*
 * Builds a NotificationSettingsMapper from the SessionRepository resolved in the Koin scope with
 * no qualifier or parameters; the ParametersHolder given to invoke plays no part.
 */
package app.di

import app.mapper.NotificationSettingsMapper
import app.repository.SessionRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationSettingsMapperSingleton : Lambda<NotificationSettingsMapper>(2), Function2<Scope, ParametersHolder, NotificationSettingsMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationSettingsMapper =
        NotificationSettingsMapper(scope.get<SessionRepository>(SessionRepository::class, null, null))
}
