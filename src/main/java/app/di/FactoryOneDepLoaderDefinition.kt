/*
 * Builds a PersonListUseCase from the person repository resolved through Koin.
 */
package app.di

import app.usecase3.PersonListUseCase
import org.koin.core.definition.Definition

val FactoryOneDepLoaderDefinition: Definition<PersonListUseCase> = {
    PersonListUseCase(
        personRepository = get()
    )
}
