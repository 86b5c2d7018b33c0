/*
 * Supplies a PersonDao by resolving the ArchAppDatabase under the "DATABASE" qualifier and
 * returning what its getStatusDao() yields.
 */
package app.di

import app.dao.PersonDao
import ch.nornetor.data.local.ArchAppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object ProviderPersonDao : Function2<Scope, ParametersHolder, PersonDao> {
    override fun invoke(scope: Scope, params: ParametersHolder) = scope.get<ArchAppDatabase>(named("DATABASE")).getStatusDao()
}
