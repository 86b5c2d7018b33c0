/*
 * Koin definition that constructs an AlarmSettingsMapper with no dependencies, ignoring both the
 * scope and the parameters it is given.
 */
package app.di

import app.mapper.AlarmSettingsMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AlarmSettingsMapperFactory : Lambda<AlarmSettingsMapper>(2), Function2<Scope, ParametersHolder, AlarmSettingsMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AlarmSettingsMapper {
        return AlarmSettingsMapper()
    }
}
