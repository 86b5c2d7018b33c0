/*
 * Builds a ResidentListLoader over the resident repository resolved from the Koin scope.
 */
package app.di

import org.koin.core.definition.Definition
import resident.usecase.ResidentListLoader

val FactoryOneDepHolderDefinition: Definition<ResidentListLoader> = {
    ResidentListLoader(
        residentRepository = get()
    )
}
