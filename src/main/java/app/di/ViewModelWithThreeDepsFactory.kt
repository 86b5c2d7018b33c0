/*
 * Builds the ResidentViewModel for Koin from a resident repository, a resident name lookup and the
 * rights state use case, all resolved from the requesting scope.
 */
package app.di

import app.residents.ResidentViewModel
import app.repository.ResidentRepository
import app.usecase3.ResidentNameLookup
import app.usecase3.RightStateUseCase
import kotlin.jvm.internal.Lambda

/**
 * Factory for ResidentViewModel with 3 dependencies.
 */
internal object ViewModelWithThreeDepsFactory : Lambda<ResidentViewModel>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ResidentViewModel> {

    /**
     * Arguments are positional, so this order must match the constructor.
     */
    override fun invoke(receiver: org.koin.core.scope.Scope, it: org.koin.core.parameter.ParametersHolder): ResidentViewModel = ResidentViewModel(
        receiver.get(ResidentRepository::class, null, null),
        receiver.get(ResidentNameLookup::class, null, null),
        receiver.get(RightStateUseCase::class, null, null)
    )
}
