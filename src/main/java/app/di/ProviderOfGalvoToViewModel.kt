package app.di

import app.galvoto.GalvoToViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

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
