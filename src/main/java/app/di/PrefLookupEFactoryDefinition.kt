package app.di

import app.repository.AppPreferences
import app.prefs.PrefLookupE

/**
 * PrefLookupE takes the same AppPreferences type as PrefLookupD.
 */
val PrefLookupEFactoryDefinition: vo.a_2.(so.a_2) -> PrefLookupE =
        { PrefLookupE(e(AppPreferences::class, null, null)) }
