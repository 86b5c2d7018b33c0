/*
 * Creates ContactListViewModel; the definition is internal, so it is visible only within this
 * module.
 */
package app.di

import app.contact.select.ContactListViewModel
import org.koin.core.definition.Definition

internal val ContactListViewModel: Definition<ContactListViewModel> = { ContactListViewModel(get()) }
