package di

import app.repository.MessageRepository
import app.usecase.MessageUseCase

/**
 * Builds MessageUseCase on the MessageRepository requested from p1 by class.
 */
internal object MessageUseCaseDefinition :
    Function2<vo.a_2, so.a_2, MessageUseCase> {
    override fun invoke(
        p1: vo.a_2,
        p2: so.a_2
    ): MessageUseCase {
        return MessageUseCase(repository = p1.e(MessageRepository::class, null, null))
    }
}
