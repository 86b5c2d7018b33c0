package app.di

import app.dao.EnumDao
import ch.nornetor.data.local.ArchAppDatabase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The EnumDao is the database's policyDao(); the cast throws if the DATABASE binding is null or
 * another type.
 */
internal object EnumDaoFactory : Lambda<EnumDao>(2), Function2<Scope, ParametersHolder, EnumDao> {
    // The DAO comes from the database registered under the "DATABASE" qualifier.
    override fun invoke(scope: Scope, parameters: ParametersHolder): EnumDao =
        (scope.get<Any?>(ArchAppDatabase::class, named("DATABASE"), null) as ArchAppDatabase).getPolicyDao()
}
