/*
 * Creates an EntityMapper with no constructor arguments and no resolved dependencies.
 */
package app.di

import app.mapper.EntityMapper
import org.koin.core.definition.Definition

val SingletonNoDepsDefinition: Definition<EntityMapper> = {
    EntityMapper()
}
