package app.di

import app.dao.ModelDao
import ch.nornetor.data.local.ArchAppDatabase
import org.koin.core.scope.Scope
import org.koin.core.qualifier.named

// The DAO is taken from the database registered under the "DATABASE" qualifier.
internal val DatabaseDefinition: Function2<Scope, org.koin.core.parameter.ParametersHolder, ModelDao> = {
    scope: Scope, it: org.koin.core.parameter.ParametersHolder ->
    scope.get<ArchAppDatabase>(ArchAppDatabase::class, named("DATABASE"), null).getAccountDao()
}
