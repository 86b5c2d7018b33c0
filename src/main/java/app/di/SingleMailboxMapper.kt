/*
 * Creates a MailboxMapper for Koin; the constructor takes no arguments, so no scope lookups
 * happen.
 */
package app.di

import app.mapper.MailboxMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SingleMailboxMapper : Function2<Scope, ParametersHolder, MailboxMapper> {
    override fun invoke(scope: Scope, params: ParametersHolder) = MailboxMapper()
}
