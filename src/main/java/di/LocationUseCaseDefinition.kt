package di

import app.repository.LocationSource
import usecase.LocationUseCase

/**
 * Builds usecase.LocationUseCase, not the domain.LocationUseCase that AdminActuatorViewModel
 * requests.
 */
internal object LocationUseCaseDefinition : Function2<vo.a_2, so.a_2, LocationUseCase> {
    override fun invoke(
        p1: vo.a_2,
        p2: so.a_2
    ): LocationUseCase {
        return LocationUseCase(locationSource = p1.e(LocationSource::class, null, null))
    }
}
