package di

import app.repository.ActuatorRepository
import app.tags6.TagRepositoryHolder

/**
 * Builds TagRepositoryHolder on ActuatorRepository, the same type TagStatusObserver requests.
 */
internal object TagRepositoryHolderDefinition :
    Function2<vo.a_2, so.a_2, TagRepositoryHolder> {
    override fun invoke(
        p1: vo.a_2,
        p2: so.a_2
    ): TagRepositoryHolder {
        return TagRepositoryHolder(
            repository = p1.e(ActuatorRepository::class, null, null)
        )
    }
}
