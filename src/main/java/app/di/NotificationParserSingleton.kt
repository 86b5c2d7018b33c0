/*
 * Backs the NotificationParser binding with a NotificationRepository that receives seven
 * collaborators: the ApiClient, the alarm, message and role repositories, a NotificationMapper,
 * MailboxSync and AppPreferences.
 */
package app.di

import app.mapper.NotificationMapper
import app.network.ApiClient
import app.repository.AlarmRepository
import app.repository.AppPreferences
import app.repository.MailboxSync
import app.repository.MessageRepository
import app.repository.NotificationParser
import app.repository.RoleRepository
import app.repository2.NotificationRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationParserSingleton : Lambda<NotificationParser>(2), Function2<Scope, ParametersHolder, NotificationParser> {
    /**
     * All seven come from unqualified scope lookups evaluated in argument order when invoke runs,
     * so a missing binding for any of them stops construction; the ParametersHolder is never read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationParser =
        NotificationRepository(
            scope.get<ApiClient>(ApiClient::class, null, null),
            scope.get<AlarmRepository>(AlarmRepository::class, null, null),
            scope.get<NotificationMapper>(NotificationMapper::class, null, null),
            scope.get<MessageRepository>(MessageRepository::class, null, null),
            scope.get<RoleRepository>(RoleRepository::class, null, null),
            scope.get<MailboxSync>(MailboxSync::class, null, null),
            scope.get<AppPreferences>(AppPreferences::class, null, null)
        )
}
