/*
 * Creates ResidentViewModel, resolving its single constructor argument from the Koin scope.
 */
package app.di

import org.koin.core.definition.Definition
import app.usecase3.ResidentViewModel

val ResidentViewModelDefinition: Definition<ResidentViewModel> = { ResidentViewModel(get()) }
