/*
 * Hands Koin a MessageDao2 taken from getLogDao on the ArchAppDatabase resolved under the
 * "DATABASE" qualifier. ArchDatabaseDaoFactory uses the same database lookup for its RightDao.
 */
package app.di

import ch.nornetor.data.local.ArchAppDatabase
import app.dao.MessageDao2
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.named

internal object ArchDatabaseDefinition : Lambda<MessageDao2>(2),
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, MessageDao2> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): MessageDao2 {
        val dbName = named("DATABASE")
        // Nothing is cached here, so the database is fetched from the scope on every invoke.
        return (scope.get(ArchAppDatabase::class, dbName, null) as ArchAppDatabase).getLogDao()
    }
}
