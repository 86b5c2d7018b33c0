/*
 * Creates AlarmsSorted on top of the scope's default AlarmRepository, resolved by its class with
 * no qualifier.
 */
package app.di

import app.repository.AlarmRepository
import app.usecase3.AlarmsSorted
import org.koin.core.scope.Scope

internal val FactoryDefinition4: Function2<Scope, org.koin.core.parameter.ParametersHolder, AlarmsSorted> = {
    scope: Scope, it: org.koin.core.parameter.ParametersHolder ->
    AlarmsSorted(scope.get<AlarmRepository>(AlarmRepository::class, null, null))
}
