/*
 * Creates a GetAlarm use case over the AlarmRepository resolved from the Koin scope.
 */
package app.di

import app.repository.AlarmRepository
import app.usecase3.GetAlarm

val GetAlarmFactoryDefinition: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> GetAlarm =
        { GetAlarm(get(AlarmRepository::class, null, null))
        }
