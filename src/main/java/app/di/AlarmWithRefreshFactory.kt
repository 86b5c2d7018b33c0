/*
 * Supplies Koin with an AlarmWithRefresh built around the AlarmRepository resolved from the scope.
 * Each invoke calls the constructor again, so any reuse of the instance depends on how the
 * definition is registered.
 */
package app.di

import kotlin.jvm.internal.Lambda
import app.repository.AlarmRepository
import app.usecase3.AlarmWithRefresh

internal object AlarmWithRefreshFactory : Lambda<AlarmWithRefresh>(2),
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AlarmWithRefresh> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): AlarmWithRefresh = AlarmWithRefresh(
        scope.get(AlarmRepository::class, null, null) as AlarmRepository
    )
}
