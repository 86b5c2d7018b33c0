/*
 * Creates LoginRepositoryHolder, taking its one constructor argument from Koin by type.
 */
package app.di

import app.login.LoginRepositoryHolder
import org.koin.core.definition.Definition

val LoginRepositoryHolderDefinition: Definition<LoginRepositoryHolder> = { LoginRepositoryHolder(get()) }
