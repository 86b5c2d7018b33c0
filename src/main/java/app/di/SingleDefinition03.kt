/*
 * Creates ActuatorMapper, resolving both constructor arguments from the Koin scope by type.
 */
package app.di

import app.mapper.ActuatorMapper
import org.koin.core.definition.Definition

val ActuatorMapper: Definition<ActuatorMapper> = { ActuatorMapper(get(), get()) }
