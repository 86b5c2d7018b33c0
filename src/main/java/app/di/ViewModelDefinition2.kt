package app.di

import about.AboutViewModel
import app.prefs.PrefLookupA
import app.prefs.PrefLookupB
import app.prefs.PrefLookupC
import app.prefs.PrefLookupD
import app.prefs.PrefLookupE
import app.prefs.PrefLookupF
import app.prefs.PrefLookupG
import app.prefs.PrefLookupH
import org.koin.core.scope.Scope

/**
 * Arguments follow AboutViewModel's constructor order (C, A, B, E, G, H, D, F), not letter order;
 * each lookup is unqualified, so every PrefLookup type needs a default definition.
 */
internal val ViewModelDefinition2: Function2<Scope, org.koin.core.parameter.ParametersHolder, AboutViewModel> = {
    scope: Scope, it: org.koin.core.parameter.ParametersHolder ->
    AboutViewModel(scope.get<PrefLookupC>(PrefLookupC::class, null, null),
            scope.get<PrefLookupA>(PrefLookupA::class, null, null),
            scope.get<PrefLookupB>(PrefLookupB::class, null, null),
            scope.get<PrefLookupE>(PrefLookupE::class, null, null),
            scope.get<PrefLookupG>(PrefLookupG::class, null, null),
            scope.get<PrefLookupH>(PrefLookupH::class, null, null),
            scope.get<PrefLookupD>(PrefLookupD::class, null, null),
            scope.get<PrefLookupF>(PrefLookupF::class, null, null))
}
