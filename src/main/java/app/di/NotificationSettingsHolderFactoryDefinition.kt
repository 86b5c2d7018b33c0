package app.di

import app.repository.AlarmRepository2
import settingsusecase.NotificationSettingsHolder

/**
 * The holder is built on AlarmRepository2, not AlarmRepository like others.
 */
val NotificationSettingsHolderFactoryDefinition: vo.a_2.(so.a_2) -> NotificationSettingsHolder =
        { NotificationSettingsHolder(e(AlarmRepository2::class, null, null)) }
