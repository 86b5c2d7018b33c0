package app.di

import app.repository.VisitorGroupRepository
import app.repository.AppPreferences
import ui.helpvideo.HelpVideoViewModel

/**
 * The help video model needs visitor groups plus preferences, in that order.
 */
val HelpVideoViewModelDefinition: vo.a_2.(so.a_2) -> HelpVideoViewModel =
        { HelpVideoViewModel(e(VisitorGroupRepository::class, null, null), e(AppPreferences::class, null, null)) }
