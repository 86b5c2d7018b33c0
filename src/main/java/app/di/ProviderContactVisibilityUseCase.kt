package app.di

import app.access.RoleChecker
import app.contacts2.ContactVisibilityUseCase
import app.repository.RoleRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolution fails unless RoleChecker and RoleRepository both have definitions in the
 * scope.
 */
object ProviderContactVisibilityUseCase : Function2<Scope, ParametersHolder, ContactVisibilityUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder) = ContactVisibilityUseCase(scope.get<RoleChecker>(), scope.get<RoleRepository>())
}
