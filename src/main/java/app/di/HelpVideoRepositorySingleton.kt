package app.di

import kotlin.jvm.internal.Lambda
import app.network.ApiClient
import app.repository.AppPreferences
import app.repository.VisitorGroupRepository
import app.repository2.HelpVideoRepository

private object HelpVideoRepositorySingleton : Lambda<VisitorGroupRepository>(2),
    Function2<vo.a_2, so.a_2, VisitorGroupRepository> {
    /**
     * Returned as VisitorGroupRepository, so HelpVideoRepository must implement it. Argument order
     * follows its constructor, and parameters is ignored.
     */
    override fun invoke(scope: vo.a_2, parameters: so.a_2): VisitorGroupRepository = HelpVideoRepository(
        scope.e(ApiClient::class, null, null) as ApiClient,
        scope.e(AppPreferences::class, null, null) as AppPreferences
    )
}
