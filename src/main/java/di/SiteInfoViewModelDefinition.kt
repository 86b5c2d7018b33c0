package di

import app.repository.AdminSiteRepository
import app.siteinfo.SiteInfoViewModel

/**
 * Builds SiteInfoViewModel on the AdminSiteRepository requested from p1 by class.
 */
internal object SiteInfoViewModelDefinition :
    Function2<vo.a_2, so.a_2, SiteInfoViewModel> {
    override fun invoke(
        p1: vo.a_2,
        p2: so.a_2
    ): SiteInfoViewModel {
        return SiteInfoViewModel(repository = p1.e(AdminSiteRepository::class, null, null))
    }
}
