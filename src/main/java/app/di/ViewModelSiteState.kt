/*
 * Koin definition that builds a SiteStateViewModel around the SmartSiteViewModel resolved from the
 * scope.
 */
package app.di

import app.usecase3.SmartSiteViewModel
import sitestate.SiteStateViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ViewModelSiteState : Function2<Scope, ParametersHolder, SiteStateViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder) = SiteStateViewModel(scope.get<SmartSiteViewModel>())
}
