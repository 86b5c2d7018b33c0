/*
 * Provides a ResidentDao by calling getServerDao on the ArchAppDatabase registered under the
 * DATABASE qualifier.
 */
package app.di

import ch.nornetor.data.local.ArchAppDatabase
import app.dao.ResidentDao
import org.koin.core.qualifier.named

/**
 * Casting the nullable lookup to ArchAppDatabase throws if the scope yields null.
 */
val ResidentDaoDatabaseFactoryDefinition: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> ResidentDao =
        { (get<ArchAppDatabase?>(ArchAppDatabase::class, named("DATABASE"), null) as ArchAppDatabase).getServerDao() }
