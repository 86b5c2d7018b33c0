package app.di

import galvoto.GalvoToViewModel
import parameter.ParametersHolder
import scope.Scope

/**
 * GalvoToViewModel takes preferences, the resident search view model and the loader from the
 * scope; parameters are unused.
 */
class ProviderOfGalvoToViewModel : Function2<Scope, ParametersHolder, GalvoToViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GalvoToViewModel {
        return GalvoToViewModel(
            appPreferences = scope.get(),
            residentSearchViewModel = scope.get(),
            loader = scope.get(),
        )
    }
}
