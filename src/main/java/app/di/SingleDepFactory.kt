/*
 * Supplies Koin with a ContactablesCheck built on the RoleRepository resolved from the requesting
 * scope.
 */
package app.di

import app.repository.RoleRepository
import contact.search.ContactablesCheck
import kotlin.jvm.internal.Lambda

/**
 * Factory for ContactablesCheck with 1 dependency.
 */
internal object SingleDepFactory : Lambda<ContactablesCheck>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ContactablesCheck> {

    /**
     * Only the scope is used, and anything passed as definition parameters is ignored.
     */
    override fun invoke(receiver: org.koin.core.scope.Scope, it: org.koin.core.parameter.ParametersHolder): ContactablesCheck = ContactablesCheck(
        receiver.get(RoleRepository::class, null, null)
    )
}
