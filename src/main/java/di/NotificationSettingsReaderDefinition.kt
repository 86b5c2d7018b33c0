package di

import repository.NotificationSettingsRepository
import settingsusecase.NotificationSettingsReader

/**
 * Builds NotificationSettingsReader on repository.NotificationSettingsRepository, from the
 * top-level repository package, not app.repository.
 */
internal object NotificationSettingsReaderDefinition :
    Function2<vo.a_2, so.a_2, NotificationSettingsReader> {
    override fun invoke(
        p1: vo.a_2,
        p2: so.a_2
    ): NotificationSettingsReader {
        return NotificationSettingsReader(repository = p1.e(NotificationSettingsRepository::class, null, null))
    }
}
