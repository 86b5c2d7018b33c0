/*
 * Creates RefreshPersonIfNeeded, resolving both constructor arguments from Koin by parameter type.
 */
package app.di

import org.koin.core.definition.Definition
import refresh.usecase.RefreshPersonIfNeeded

val RefreshPersonIfNeeded: Definition<RefreshPersonIfNeeded> = {
    RefreshPersonIfNeeded(get(), get())
}
