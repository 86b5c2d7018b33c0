package app.di

import org.koin.core.definition.Definition
import selection.ResidentViewModel

/**
 * Parameters passed at resolution are ignored, and only get() supplies the argument.
 */
val ResidentViewModel: Definition<ResidentViewModel> = { ResidentViewModel(get()) }
