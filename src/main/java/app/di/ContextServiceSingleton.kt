/*
 * Resolves ten services from the scope, including the Android Context, and constructs a
 * NotificationPlayer that Koin receives typed as MailboxSync.
 */
package app.di

import android.content.Context
import app.emergency.EmergencyDialogController
import app.emergency.NotificationPlayer
import app.emergency.NotificationRecorder
import kotlin.jvm.internal.Lambda
import app.report.ReportDownloadManager
import app.repository.AdminVisitorCache
import app.repository.AppPreferences
import app.repository.DisplayModeRepository
import app.repository.ImageLoader
import app.repository.MailboxSync
import app.repository.RoleRepository
import settingsusecase.NotificationSettingsReader

/**
 * The Context argument comes from the scope like every other dependency, so an Android Context
 * must be registered there before this definition is invoked.
 */
internal object ContextServiceSingleton : Lambda<MailboxSync>(2),
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, MailboxSync> {
    /**
     * The returned object is a NotificationPlayer, which must be a subtype of MailboxSync for this
     * expression body to compile. Callers of the definition see only the MailboxSync type.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): MailboxSync = NotificationPlayer(
        scope.get(Context::class, null, null) as Context,
        scope.get(ImageLoader::class, null, null) as ImageLoader,
        scope.get(RoleRepository::class, null, null) as RoleRepository,
        scope.get(EmergencyDialogController::class, null, null) as EmergencyDialogController,
        scope.get(AppPreferences::class, null, null) as AppPreferences,
        scope.get(DisplayModeRepository::class, null, null) as DisplayModeRepository,
        scope.get(NotificationSettingsReader::class, null, null) as NotificationSettingsReader,
        scope.get(ReportDownloadManager::class, null, null) as ReportDownloadManager,
        scope.get(NotificationRecorder::class, null, null) as NotificationRecorder,
        scope.get(AdminVisitorCache::class, null, null) as AdminVisitorCache
    )
}
