package app.di

import app.usecase3.ContactableByPhoneLookup
import org.koin.core.definition.Definition

/**
 * roleRepository is resolved by type each time this lambda runs.
 */
val FactoryOneDepWrapperDefinition: Definition<ContactableByPhoneLookup> = {
    ContactableByPhoneLookup(
        contactableRepository = get()
    )
}
