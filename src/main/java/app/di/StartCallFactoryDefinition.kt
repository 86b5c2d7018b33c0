/*
 * Creates a StartCall use case from CommunicationRepository, AppPreferences and a
 * ProfileNameViewModel, all resolved from the Koin scope, so that view model must itself be
 * registered.
 */
package app.di

import app.repository.CommunicationRepository
import app.repository.AppPreferences
import app.usecase3.ProfileNameViewModel
import app.usecase3.StartCall

val StartCallFactoryDefinition: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> StartCall =
        { StartCall(get(CommunicationRepository::class, null, null), get(AppPreferences::class, null, null), get(ProfileNameViewModel::class, null, null)) }
