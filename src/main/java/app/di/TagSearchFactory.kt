package app.di

import kotlin.jvm.internal.Lambda
import app.repository.ActuatorRepository
import app.usecase3.TagSearch

private object TagSearchFactory : Lambda<TagSearch>(2),
    Function2<vo.a_2, so.a_2, TagSearch> {
    /**
     * TagSearch receives ActuatorRepository, not the admin actuator repository; parameters is
     * ignored.
     */
    override fun invoke(scope: vo.a_2, parameters: so.a_2): TagSearch = TagSearch(
        scope.e(ActuatorRepository::class, null, null) as ActuatorRepository
    )
}
