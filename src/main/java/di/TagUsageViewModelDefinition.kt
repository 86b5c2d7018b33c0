/*
 * Creates a TagUsageViewModel around the scope's ActuatorTagRepository binding, passed as
 * tagUsageRepository; if that binding is missing, Koin's get throws.
 */
package di

import app.repository.ActuatorTagRepository
import app.tags4.TagUsageViewModel

internal object TagUsageViewModelDefinition :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, TagUsageViewModel> {
    override fun invoke(
        p1: org.koin.core.scope.Scope,
        p2: org.koin.core.parameter.ParametersHolder
    ): TagUsageViewModel {
        return TagUsageViewModel(
            tagUsageRepository = p1.get(ActuatorTagRepository::class, null, null)
        )
    }
}
