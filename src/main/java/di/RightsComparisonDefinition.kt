/*
 * Creates a RightsComparison around the scope's RightsRepository, the same class that
 * AlarmStatusViewModelDefinition resolves for its rightRepository argument.
 */
package di

import app.repository.RightsRepository
import app.usecase3.RightsComparison

internal object RightsComparisonDefinition : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, RightsComparison> {
    override fun invoke(
        p1: org.koin.core.scope.Scope,
        p2: org.koin.core.parameter.ParametersHolder
    ): RightsComparison {
        return RightsComparison(rightRepository = p1.get(RightsRepository::class, null, null))
    }
}
