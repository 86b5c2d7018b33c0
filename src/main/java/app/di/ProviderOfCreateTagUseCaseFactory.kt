/*
 * Creates a CreateTagUseCase on each invocation and supplies it with the tag repository resolved
 * from the Koin scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tags.CreateTagUseCase

class ProviderOfCreateTagUseCaseFactory : Function2<Scope, ParametersHolder, CreateTagUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CreateTagUseCase {
        return CreateTagUseCase(
            tagRepository = scope.get(),
        )
    }
}
