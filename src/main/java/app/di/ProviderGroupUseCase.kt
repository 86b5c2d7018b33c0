/*
 * Produces a GroupUseCase for Koin by handing it the AdminAlarmRepository resolved from the given
 * scope.
 */
package app.di

import app.repository.AdminAlarmRepository
import app.usecase.GroupUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProviderGroupUseCase : Function2<Scope, ParametersHolder, GroupUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder) = GroupUseCase(scope.get<AdminAlarmRepository>())
}
