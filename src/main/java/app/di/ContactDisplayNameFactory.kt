/*
 * Creates a ContactDisplayName from three dependencies, RoleRepository, ProfileRepository and
 * AppPreferences, each resolved from the Koin scope by class with no qualifier or parameters.
 */
package app.di

import app.repository.AppPreferences
import app.repository.ProfileRepository
import app.repository.RoleRepository
import app.usecase3.ContactDisplayName
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContactDisplayNameFactory : Lambda<ContactDisplayName>(2), Function2<Scope, ParametersHolder, ContactDisplayName> {
    /**
     * The lookups run left to right and are passed in constructor order; parameters is ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContactDisplayName =
        ContactDisplayName(
            scope.get<RoleRepository>(RoleRepository::class, null, null),
            scope.get<ProfileRepository>(ProfileRepository::class, null, null),
            scope.get<AppPreferences>(AppPreferences::class, null, null)
        )
}
