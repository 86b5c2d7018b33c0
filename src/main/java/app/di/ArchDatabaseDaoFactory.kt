/*
 * Hands Koin the RightDao that getKeyDao returns from the ArchAppDatabase registered under the
 * named qualifier "DATABASE".
 */
package app.di

import ch.nornetor.data.local.ArchAppDatabase
import app.dao.RightDao
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.named

internal object ArchDatabaseDaoFactory : Lambda<RightDao>(2),
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, RightDao> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): RightDao {
        // This qualifier must match the one the database was declared with, or the lookup will not
        // find it.
        val dbName = named("DATABASE")
        return (scope.get(ArchAppDatabase::class, dbName, null) as ArchAppDatabase).getKeyDao()
    }
}
