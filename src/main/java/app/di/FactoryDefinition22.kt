/*
 * Creates SmartwatchViewModel; Koin resolves its only argument by the parameter type.
 */
package app.di

import org.koin.core.definition.Definition
import app.usecase3.SmartwatchViewModel

val SmartwatchViewModel: Definition<SmartwatchViewModel> = { SmartwatchViewModel(get()) }
