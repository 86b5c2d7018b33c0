/*
 * Provides a GroupDao by calling getProfileDao on the ArchAppDatabase registered under the
 * DATABASE qualifier.
 */
package app.di

import ch.nornetor.data.local.ArchAppDatabase
import app.dao.GroupDao
import org.koin.core.qualifier.named

/**
 * The lookup is nullable but is cast to a non-null ArchAppDatabase, so a null database throws
 * here.
 */
val GroupDaoDatabaseFactoryDefinition: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> GroupDao =
        { (get<ArchAppDatabase?>(ArchAppDatabase::class, named("DATABASE"), null) as ArchAppDatabase).getProfileDao() }
