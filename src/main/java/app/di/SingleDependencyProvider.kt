package app.di

import app.network.ApiClient
import app.repository.SiteInfoRepository
import app.repository2.EmailSettingsDataRepository
import kotlin.jvm.internal.Lambda

/**
 * Singleton provider for SiteInfoRepository, backed by EmailSettingsDataRepository.
 *
 * This provider is used by Koin to instantiate EmailSettingsDataRepository with its dependencies.
 */
internal object SingleDependencyProvider : Lambda<SiteInfoRepository>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, SiteInfoRepository> {

    /**
     * Invokes the provider with the given scope and parameters.
     *
     * @param receiver The scope that resolves the dependencies
     * @param it The definition parameters
     * @return EmailSettingsDataRepository instance
     */
    override fun invoke(receiver: org.koin.core.scope.Scope, it: org.koin.core.parameter.ParametersHolder): SiteInfoRepository =
        EmailSettingsDataRepository(receiver.get(ApiClient::class, null, null))
}
