/*
 * Produces the AccountRepository when this zero-argument function is invoked, by asking Koin for
 * it in the scope that getKoinScope picks for the given ComponentCallbacks.
 */
package ch.nornetor.moticacare

import android.content.ComponentCallbacks
import app.repository.AccountRepository
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Looks up [AccountRepository] in the Koin scope of [orig].
 */
class AccountRepositoryProvider(
    private val orig: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val params: ParametersDefinition?
) : Lambda<AccountRepository>(0), () -> AccountRepository {
    override fun invoke(): AccountRepository {
        // Each call looks the type up again and nothing is cached here; a null qualifier selects
        // the unnamed definition, and null params pass no parameters.
        return orig.getKoinScope()
            .get(AccountRepository::class, qualifier, params)
    }
}
