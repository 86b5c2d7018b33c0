/*
 * Builds the CreateMessageViewModel from the enum, preferences and picture repositories, the
 * create-message use case and a context, all resolved from the Koin scope.
 */
package app.di

import app.message.create.CreateMessageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProviderOfCreateMessageViewModel : Function2<Scope, ParametersHolder, CreateMessageViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CreateMessageViewModel {
        // All five arguments come from the same scope, so each one needs a definition there.
        return CreateMessageViewModel(
            enumRepository = scope.get(),
            preferencesRepository = scope.get(),
            pictureRepository = scope.get(),
            createMessageUseCase = scope.get(),
            context = scope.get(),
        )
    }
}
