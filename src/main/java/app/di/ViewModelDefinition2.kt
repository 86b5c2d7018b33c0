/*
 * Creates an AboutViewModel from eight lookup use cases, imported under the aliases PrefLookupA to
 * PrefLookupH and each resolved from the scope without a qualifier.
 */
package app.di

import about.AboutViewModel
import app.prefs.DeviceIdPrefLookup as PrefLookupA
import app.prefs.GetEnrollmentIdUseCase as PrefLookupB
import app.prefs.GetImeiUseCase as PrefLookupC
import app.prefs.GetLocalSiteNameUseCase as PrefLookupD
import app.prefs.ContactNumberLookup as PrefLookupE
import app.prefs.GetServerVersionUseCase as PrefLookupF
import app.prefs.FallbackNumberLookup as PrefLookupG
import app.prefs.SiteNamePrefLookup as PrefLookupH
import org.koin.core.scope.Scope

/**
 * The arguments follow AboutViewModel's constructor order, not the alias letters: C, A, B, E, G,
 * H, D, F. When editing, match the constructor; the aliases only rename the types locally.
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
