/*
 * Koin definition that creates an AlarmMapper with no dependencies, so it needs nothing from the
 * scope.
 */
package app.di

import app.mapper.AlarmMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SingleAlarmMapper : Function2<Scope, ParametersHolder, AlarmMapper> {
    override fun invoke(scope: Scope, params: ParametersHolder) = AlarmMapper()
}
