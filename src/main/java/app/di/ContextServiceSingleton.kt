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
 * Declared as producing MailboxSync but builds a NotificationPlayer, so NotificationPlayer must
 * stay a MailboxSync subtype for this to compile.
 */
private object ContextServiceSingleton : Lambda<MailboxSync>(2),
    Function2<vo.a_2, so.a_2, MailboxSync> {
    /**
     * Arguments are positional and must follow NotificationPlayer's constructor order. Each cast
     * throws ClassCastException if the returned object has another type, and a null result also
     * throws.
     */
    override fun invoke(scope: vo.a_2, parameters: so.a_2): MailboxSync = NotificationPlayer(
        scope.e(Context::class, null, null) as Context,
        scope.e(ImageLoader::class, null, null) as ImageLoader,
        scope.e(RoleRepository::class, null, null) as RoleRepository,
        scope.e(EmergencyDialogController::class, null, null) as EmergencyDialogController,
        scope.e(AppPreferences::class, null, null) as AppPreferences,
        scope.e(DisplayModeRepository::class, null, null) as DisplayModeRepository,
        scope.e(NotificationSettingsReader::class, null, null) as NotificationSettingsReader,
        scope.e(ReportDownloadManager::class, null, null) as ReportDownloadManager,
        scope.e(NotificationRecorder::class, null, null) as NotificationRecorder,
        scope.e(AdminVisitorCache::class, null, null) as AdminVisitorCache
    )
}
