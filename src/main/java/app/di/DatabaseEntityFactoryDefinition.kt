/*
 * Resolves the ArchAppDatabase bound under the "DATABASE" qualifier and returns the DAO from its
 * getRouteDao() as this definition's LabelDao.
 */
package app.di

import app.dao.LabelDao
import ch.nornetor.data.local.ArchAppDatabase
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

val DatabaseEntityFactoryDefinition: Definition<LabelDao> = {
    val database: ArchAppDatabase = get(
        qualifier = named("DATABASE")
    )
    database.getRouteDao()
}
