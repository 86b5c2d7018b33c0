/*
 * Koin definition that constructs a StaffHolder around the StaffRepository entry; it is registered
 * as a factory, so every lookup gets a new holder.
 */
package app.di

import app.repository.StaffRepository
import app.usecase3.StaffHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StaffHolderFactory : Lambda<StaffHolder>(2), Function2<Scope, ParametersHolder, StaffHolder> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StaffHolder {
        return StaffHolder(scope.get(StaffRepository::class, null, null))
    }
}
