package di

import app.repository.ActuatorTagRepository
import app.tags4.TagUsageViewModel

/**
 * Builds TagUsageViewModel on ActuatorTagRepository, not the ActuatorRepository used by
 * TagStatusObserver.
 */
internal object TagUsageViewModelDefinition :
    Function2<vo.a_2, so.a_2, TagUsageViewModel> {
    override fun invoke(
        p1: vo.a_2,
        p2: so.a_2
    ): TagUsageViewModel {
        return TagUsageViewModel(
            repository = p1.e(ActuatorTagRepository::class, null, null)
        )
    }
}
