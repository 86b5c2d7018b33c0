/*
 * Constructs a MessageByIdLoader for Koin, injecting the MessageRepository obtained from the
 * resolving scope.
 */
package app.di

import app.messages.MessageByIdLoader
import app.repository.MessageRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProviderMessageByIdLoader : Function2<Scope, ParametersHolder, MessageByIdLoader> {
    override fun invoke(scope: Scope, params: ParametersHolder) = MessageByIdLoader(scope.get<MessageRepository>())
}
