/*
 * Builds a MailPictureViewModel for Koin, taking each of its three constructor arguments from the
 * given scope.
 */
package app.di

import app.mailpicture.MailPictureViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProviderOfMailPictureViewModel : Function2<Scope, ParametersHolder, MailPictureViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MailPictureViewModel {
        // Each scope.get() resolves its argument by the parameter's type.
        return MailPictureViewModel(
            appPreferences = scope.get(),
            residentSearchViewModel = scope.get(),
            loader = scope.get(),
        )
    }
}
