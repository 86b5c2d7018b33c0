/*
 * Builds an AdminActuatorMapper from five mappers plus the group and preferences repositories,
 * each resolved from Koin by its parameter type; Koin throws if any of them has no binding.
 */
package app.di

import app.mapper.AdminActuatorMapper
import org.koin.core.definition.Definition

val SingletonSevenDepsDefinition: Definition<AdminActuatorMapper> = {
    AdminActuatorMapper(
        accessRightMapper = get(),
        labelMapper = get(),
        phoneNumbersMapper = get(),
        pictureMapper = get(),
        tagMapper = get(),
        groupRepository = get(),
        preferencesRepository = get()
    )
}
