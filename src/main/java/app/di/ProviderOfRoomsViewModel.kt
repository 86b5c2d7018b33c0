/*
 * Builds a RoomsViewModel from the locations use case, the available-rooms lookup and the
 * preferences repository, each fetched from the Koin scope.
 */
package app.di

import app.rooms.RoomsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProviderOfRoomsViewModel : Function2<Scope, ParametersHolder, RoomsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RoomsViewModel {
        return RoomsViewModel(
            getLocationsUseCase = scope.get(),
            getAvailableRooms = scope.get(),
            preferencesRepository = scope.get(),
        )
    }
}
