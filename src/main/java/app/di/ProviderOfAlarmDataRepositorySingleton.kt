/*
 * Assembles the AlarmDataRepository that is returned as the AlarmRepository type. All thirteen
 * constructor arguments come from the Koin scope: a context, the network instance, preferences,
 * the alarm mapper, both DAOs, executors, three related repositories, and the location lookup and
 * refresh helpers.
 */
package app.di

import app.repository.AlarmRepository
import app.repository2.AlarmDataRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProviderOfAlarmDataRepositorySingleton : Function2<Scope, ParametersHolder, AlarmRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AlarmRepository {
        // Named arguments keep this list independent of the constructor's parameter order, and any
        // type without a definition in the scope makes this call fail.
        return AlarmDataRepository(
            context = scope.get(),
            networkInstance = scope.get(),
            preferencesRepository = scope.get(),
            alarmMapper = scope.get(),
            alarmDao = scope.get(),
            alarmEventDao = scope.get(),
            executors = scope.get(),
            contactableRepository = scope.get(),
            locationRepository = scope.get(),
            personRepository = scope.get(),
            getLocation = scope.get(),
            refreshPersonIfNeeded = scope.get(),
            refreshLocationIfNeeded = scope.get(),
        )
    }
}
