/*
 * Returns the AuthRepository when invoked, resolved through Koin from the scope of the supplied
 * ComponentCallbacks.
 */
package ch.nornetor.moticacare

import android.content.ComponentCallbacks
import app.repository.AuthRepository
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Looks up [AuthRepository] in the Koin scope of [arg].
 */
class AuthRepositoryProvider(
    private val arg: ComponentCallbacks,
    private val name: Qualifier?,
    private val defaultParam: ParametersDefinition?
) : Lambda<AuthRepository>(0), () -> AuthRepository {
    override fun invoke(): AuthRepository {
        // The name acts as the Koin qualifier and defaultParam as the parameter definition; both
        // may be null, and each call looks the type up again.
        return arg.getKoinScope().get(AuthRepository::class, name, defaultParam)
    }
}
