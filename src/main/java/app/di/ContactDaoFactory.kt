/*
 * Provides a ContactDao by resolving the ArchAppDatabase and returning whatever its getSessionDao
 * gives back.
 */
package app.di

import app.dao.ContactDao
import ch.nornetor.data.local.ArchAppDatabase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The lookup is typed Any? and then cast with as, so anything other than a non-null
 * ArchAppDatabase makes the cast throw.
 */
internal object ContactDaoFactory : Lambda<ContactDao>(2), Function2<Scope, ParametersHolder, ContactDao> {
    // The DAO comes from the database registered under the "DATABASE" qualifier.
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContactDao =
        (scope.get<Any?>(ArchAppDatabase::class, named("DATABASE"), null) as ArchAppDatabase).getSessionDao()
}
