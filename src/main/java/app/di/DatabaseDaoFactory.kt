/*
 * Koin definition that looks up the ArchAppDatabase registered under the DATABASE name and returns
 * the AlarmEventDao that its getDeviceDao() yields; without the matching qualifier, the lookup
 * would not find that database.
 */
package app.di

import app.dao.AlarmEventDao
import ch.nornetor.data.local.ArchAppDatabase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object DatabaseDaoFactory : Lambda<AlarmEventDao>(2), Function2<Scope, ParametersHolder, AlarmEventDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AlarmEventDao {
        return (scope.get<Any?>(ArchAppDatabase::class, named("DATABASE"), null) as ArchAppDatabase).getDeviceDao()
    }
}
