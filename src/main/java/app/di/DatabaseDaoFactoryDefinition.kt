/*
 * Resolves the ArchAppDatabase bound under the "DATABASE" qualifier from Koin and returns the
 * RoleDao it supplies.
 */
package app.di

import app.dao.RoleDao
import ch.nornetor.data.local.ArchAppDatabase
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

val DatabaseDaoFactoryDefinition: Definition<RoleDao> = {
    val database: ArchAppDatabase = get(
        qualifier = named("DATABASE")
    )
    database.getRoleDao()
}
