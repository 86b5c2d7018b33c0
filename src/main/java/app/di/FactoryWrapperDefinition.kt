/*
 * Builds a GeneralSettingGate around the general setting repository resolved from the Koin scope.
 */
package app.di

import settings.GeneralSettingGate
import org.koin.core.definition.Definition

val FactoryWrapperDefinition: Definition<GeneralSettingGate> = {
    GeneralSettingGate(
        generalSettingRepository = get()
    )
}
