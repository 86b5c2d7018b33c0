package app.di

import app.dao.ModelDao
import ch.nornetor.data.local.ArchAppDatabase
import org.koin.core.scope.Scope
import to.b_2

// The DAO is taken from the database registered under the "DATABASE" qualifier.
internal val DatabaseDefinition: Function2<Scope, so.a_2, ModelDao> = {
    scope: Scope, it: so.a_2 ->
    scope.get<ArchAppDatabase>(ArchAppDatabase::class, b_2.b("DATABASE"), null).getAccountDao()
}
