/*
 * Builds a new ContactableSearchFilter on each call, with no injected dependencies.
 */
package app.di

import contact.search.ContactableSearchFilter
import org.koin.core.definition.Definition

val FactoryNoDepsDefinition: Definition<ContactableSearchFilter> = {
    ContactableSearchFilter()
}
