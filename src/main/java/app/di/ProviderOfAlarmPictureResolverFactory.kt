/*
 * Creates an AlarmPictureResolver whose only dependency, the preferences repository, is fetched
 * from the resolving Koin scope.
 */
package app.di

import alarm.picture.AlarmPictureResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProviderOfAlarmPictureResolverFactory : Function2<Scope, ParametersHolder, AlarmPictureResolver> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AlarmPictureResolver {
        return AlarmPictureResolver(
            preferencesRepository = scope.get(),
        )
    }
}
