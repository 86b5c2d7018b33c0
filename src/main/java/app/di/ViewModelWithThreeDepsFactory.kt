package app.di

import app.residents.ResidentViewModel
import app.repository.ResidentRepository
import app.usecase3.ResidentNameLookup
import app.usecase3.RightStateUseCase
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Factory for ResidentViewModel with 3 dependencies.
 */
internal object ViewModelWithThreeDepsFactory : Lambda<ResidentViewModel>(2), Function2<vo.a_2, so.a_2, ResidentViewModel> {

    /**
     * The three lookups are passed by position, so their order must follow ResidentViewModel's
     * constructor parameters. Each call builds a new instance.
     */
    override fun invoke(receiver: vo.a_2, it: so.a_2): ResidentViewModel = ResidentViewModel(
        receiver.e(ResidentRepository::class, null, null),
        receiver.e(ResidentNameLookup::class, null, null),
        receiver.e(RightStateUseCase::class, null, null)
    )
}
