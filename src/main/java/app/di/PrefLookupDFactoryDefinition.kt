package app.di

import app.repository.AppPreferences
import app.prefs.PrefLookupD

/**
 * PrefLookupD and PrefLookupE are built from the same AppPreferences type.
 */
val PrefLookupDFactoryDefinition: vo.a_2.(so.a_2) -> PrefLookupD =
        { PrefLookupD(e(AppPreferences::class, null, null)) }
