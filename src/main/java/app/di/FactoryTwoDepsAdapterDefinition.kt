/*
 * Builds an AuthorContactViewModel from isPersonVisible and the contactable repository, both
 * resolved from Koin by their parameter types.
 */
package app.di

import app.messages.AuthorContactViewModel
import org.koin.core.definition.Definition

val FactoryTwoDepsAdapterDefinition: Definition<AuthorContactViewModel> = {
    AuthorContactViewModel(
        isPersonVisible = get(),
        contactableRepository = get()
    )
}
