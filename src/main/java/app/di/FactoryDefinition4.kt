package app.di

import app.repository.AlarmRepository
import app.usecase3.AlarmsSorted
import org.koin.core.scope.Scope

/**
 * Single unqualified lookup; every invocation builds a new AlarmsSorted.
 */
internal val FactoryDefinition4: Function2<Scope, so.a_2, AlarmsSorted> = {
    scope: Scope, it: so.a_2 ->
    AlarmsSorted(scope.get<AlarmRepository>(AlarmRepository::class, null, null))
}
