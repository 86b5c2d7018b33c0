package app.di

import app.repository.AlarmRepository
import app.usecase3.AlarmWithCache

/**
 * Each call builds a new AlarmWithCache around the AlarmRepository it receives.
 */
val AlarmWithCacheFactoryDefinition: vo.a_2.(so.a_2) -> AlarmWithCache =
        { AlarmWithCache(e(AlarmRepository::class, null, null)) }
