package di

import app.repository.ActuatorRepository
import app.tags6.TagStatusObserver

/**
 * Builds a TagStatusObserver around the ActuatorRepository requested from p1 by class.
 */
internal object TagStatusObserverDefinition :
    Function2<vo.a_2, so.a_2, TagStatusObserver> {
    override fun invoke(
        p1: vo.a_2,
        p2: so.a_2
    ): TagStatusObserver {
        return TagStatusObserver(p1.e(ActuatorRepository::class, null, null))
    }
}
