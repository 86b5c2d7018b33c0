package di

import app.repository.RightsRepository
import app.usecase3.RightsComparison

/**
 * Builds RightsComparison over the RightsRepository requested from p1 by class.
 */
internal object RightsComparisonDefinition : Function2<vo.a_2, so.a_2, RightsComparison> {
    override fun invoke(
        p1: vo.a_2,
        p2: so.a_2
    ): RightsComparison {
        return RightsComparison(repo = p1.e(RightsRepository::class, null, null))
    }
}
