/*
 * Creates a NotificationMapper, which takes no arguments, so nothing is resolved from Koin.
 */
package app.di

import app.mapper.NotificationMapper
import org.koin.core.definition.Definition

val NotificationMapperDefinition: Definition<NotificationMapper> = { NotificationMapper() }
