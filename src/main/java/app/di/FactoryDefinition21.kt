/*
 * Creates SmartSiteViewModel, its single constructor argument looked up in the Koin scope.
 */
package app.di

import org.koin.core.definition.Definition
import app.usecase3.SmartSiteViewModel

val SmartSiteViewModel: Definition<SmartSiteViewModel> = { SmartSiteViewModel(get()) }
