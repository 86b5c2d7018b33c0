/*
 * Builds a TagSearch for Koin around the ActuatorRepository from the scope, not the
 * AdminActuatorRepository that the actuator use cases resolve.
 */
package app.di

import kotlin.jvm.internal.Lambda
import app.repository.ActuatorRepository
import app.usecase3.TagSearch

internal object TagSearchFactory : Lambda<TagSearch>(2),
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, TagSearch> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): TagSearch = TagSearch(
        scope.get(ActuatorRepository::class, null, null) as ActuatorRepository
    )
}
