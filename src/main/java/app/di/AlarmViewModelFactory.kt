/*
 * Produces an AlarmViewModel whose only dependency, AlarmRepository, is fetched from the Koin
 * scope by type with no qualifier; parameters supplied at injection are not used.
 */
package app.di

import app.repository.AlarmRepository
import app.usecase3.AlarmViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AlarmViewModelFactory : Lambda<AlarmViewModel>(2), Function2<Scope, ParametersHolder, AlarmViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AlarmViewModel =
        AlarmViewModel(scope.get<AlarmRepository>(AlarmRepository::class, null, null))
}
