/*
 * Creates a HelpVideoViewModel from the scope's VisitorGroupRepository and AppPreferences, passed
 * in that constructor order.
 */
package app.di

import app.repository.VisitorGroupRepository
import app.repository.AppPreferences
import ui.helpvideo.HelpVideoViewModel

val HelpVideoViewModelDefinition: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> HelpVideoViewModel =
        { HelpVideoViewModel(get(VisitorGroupRepository::class, null, null), get(AppPreferences::class, null, null)) }
