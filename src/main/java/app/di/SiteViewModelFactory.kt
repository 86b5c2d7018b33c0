/*
 * Returns a new SiteViewModel through its no-argument constructor; neither the scope nor the
 * call-time parameters are consulted.
 */
package app.di

import app.login.site.SiteViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SiteViewModelFactory : Lambda<SiteViewModel>(2), Function2<Scope, ParametersHolder, SiteViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SiteViewModel = SiteViewModel()
}
