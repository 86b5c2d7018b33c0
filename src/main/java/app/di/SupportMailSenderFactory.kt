/*
 * Koin definition that constructs a SupportMailSender with no dependencies, ignoring scope and
 * parameters, and yields a new sender per lookup.
 */
package app.di

import app.usecase2.SupportMailSender
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SupportMailSenderFactory : Lambda<SupportMailSender>(2), Function2<Scope, ParametersHolder, SupportMailSender> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SupportMailSender {
        return SupportMailSender()
    }
}
