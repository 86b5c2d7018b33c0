package app.di

import app.mapper.SmartwatchMapper
import app.network.ApiClient
import app.repository.UserRepository
import app.repository2.SmartwatchRepositoryImpl
import kotlin.jvm.internal.Lambda

/**
 * Singleton provider for UserRepository, backed by SmartwatchRepositoryImpl.
 *
 * This provider is used by Koin to instantiate SmartwatchRepositoryImpl with its dependencies.
 */
internal object ServiceProvider : Lambda<UserRepository>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, UserRepository> {

    /**
     * Invokes the provider with the given scope and parameters.
     *
     * @param receiver The scope that resolves the dependencies
     * @param it The definition parameters
     * @return SmartwatchRepositoryImpl instance
     */
    override fun invoke(receiver: org.koin.core.scope.Scope, it: org.koin.core.parameter.ParametersHolder): UserRepository =
        SmartwatchRepositoryImpl(
            receiver.get(ApiClient::class, null, null),
            receiver.get(SmartwatchMapper::class, null, null)
        )
}
