package app.di

import ch.nornetor.data.local.ArchAppDatabase
import app.dao.MessageDao2
import kotlin.jvm.internal.Lambda
import to.b_2

private object ArchDatabaseDefinition : Lambda<MessageDao2>(2),
    Function2<vo.a_2, so.a_2, MessageDao2> {
    override fun invoke(scope: vo.a_2, parameters: so.a_2): MessageDao2 {
        // Uses the same "DATABASE" literal as the RightDao definition; keep both in step.
        val dbName = b_2.b("DATABASE")
        return (scope.e(ArchAppDatabase::class, dbName, null) as ArchAppDatabase).getLogDao()
    }
}
