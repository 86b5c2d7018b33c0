/*
 * Creates a MessageUseCase around the scope's MessageRepository, the same repository class that
 * MessageViewModelDefinition passes to its view model.
 */
package di

import app.repository.MessageRepository
import app.usecase.MessageUseCase

internal object MessageUseCaseDefinition :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, MessageUseCase> {
    override fun invoke(
        p1: org.koin.core.scope.Scope,
        p2: org.koin.core.parameter.ParametersHolder
    ): MessageUseCase {
        return MessageUseCase(messageRepository = p1.get(MessageRepository::class, null, null))
    }
}
