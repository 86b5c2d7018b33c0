package app.di

import app.repository.AlarmRepository
import app.usecase3.GetAlarm

/**
 * GetAlarm shares the AlarmRepository type with AlarmWithCache and AlarmRightsViewModel.
 */
val GetAlarmFactoryDefinition: vo.a_2.(so.a_2) -> GetAlarm =
        { GetAlarm(e(AlarmRepository::class, null, null))
        }
