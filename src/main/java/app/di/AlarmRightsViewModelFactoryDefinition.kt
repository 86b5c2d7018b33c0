package app.di

import app.repository.AlarmRepository
import app.repository.RightsRepository
import app.usecase3.AlarmRightsViewModel

/**
 * Alarms and rights come from two separate repositories, passed in that order.
 */
val AlarmRightsViewModelFactoryDefinition: vo.a_2.(so.a_2) -> AlarmRightsViewModel =
        { AlarmRightsViewModel(e(AlarmRepository::class, null, null), e(RightsRepository::class, null, null)) }
