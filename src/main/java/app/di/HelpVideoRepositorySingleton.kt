/*
 * Constructs a HelpVideoRepository from the ApiClient and AppPreferences in the scope and gives it
 * to Koin as a VisitorGroupRepository, the declared result type.
 */
package app.di

import kotlin.jvm.internal.Lambda
import app.network.ApiClient
import app.repository.AppPreferences
import app.repository.VisitorGroupRepository
import app.repository2.HelpVideoRepository

internal object HelpVideoRepositorySingleton : Lambda<VisitorGroupRepository>(2),
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, VisitorGroupRepository> {
    /**
     * HelpVideoRepository has to be a subtype of VisitorGroupRepository for this expression body
     * to type-check.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): VisitorGroupRepository = HelpVideoRepository(
        scope.get(ApiClient::class, null, null) as ApiClient,
        scope.get(AppPreferences::class, null, null) as AppPreferences
    )
}
