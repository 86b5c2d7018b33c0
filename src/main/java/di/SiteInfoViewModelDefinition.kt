/*
 * Creates a SiteInfoViewModel whose only dependency is the scope's AdminSiteRepository binding,
 * passed as siteInfoRepository.
 */
package di

import app.repository.AdminSiteRepository
import app.siteinfo.SiteInfoViewModel

internal object SiteInfoViewModelDefinition :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, SiteInfoViewModel> {
    override fun invoke(
        p1: org.koin.core.scope.Scope,
        p2: org.koin.core.parameter.ParametersHolder
    ): SiteInfoViewModel {
        return SiteInfoViewModel(siteInfoRepository = p1.get(AdminSiteRepository::class, null, null))
    }
}
