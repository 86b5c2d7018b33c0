package app.di

import ch.nornetor.data.local.ArchAppDatabase
import app.dao.RightDao
import kotlin.jvm.internal.Lambda
import to.b_2

private object ArchDatabaseDaoFactory : Lambda<RightDao>(2),
    Function2<vo.a_2, so.a_2, RightDao> {
    override fun invoke(scope: vo.a_2, parameters: so.a_2): RightDao {
        // The MessageDao2 definition uses the same "DATABASE" literal; keep the two matching.
        val dbName = b_2.b("DATABASE")
        return (scope.e(ArchAppDatabase::class, dbName, null) as ArchAppDatabase).getKeyDao()
    }
}
