package app.di

import app.repository.CommunicationRepository
import app.repository.AppPreferences
import app.usecase3.ProfileNameViewModel
import app.usecase3.StartCall

/**
 * Positional order must match StartCall: communication, preferences, then the profile-name model.
 */
val StartCallFactoryDefinition: vo.a_2.(so.a_2) -> StartCall =
        { StartCall(e(CommunicationRepository::class, null, null), e(AppPreferences::class, null, null), e(ProfileNameViewModel::class, null, null)) }
