/*
 * Supplies an AlarmDao by fetching the ArchAppDatabase bound under the "DATABASE" qualifier and
 * returning the result of its getSiteDao().
 */
package app.di

import app.dao.AlarmDao
import ch.nornetor.data.local.ArchAppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object ProviderAlarmDao : Function2<Scope, ParametersHolder, AlarmDao> {
    override fun invoke(scope: Scope, params: ParametersHolder) = scope.get<ArchAppDatabase>(named("DATABASE")).getSiteDao()
}
