package app.di

import app.mapper.SmartwatchMapper
import app.network.ApiClient
import app.repository.UserRepository
import app.repository2.SmartwatchRepositoryImpl
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Singleton provider for UserRepository, backed by SmartwatchRepositoryImpl.
 *
 * This provider is used by Koin to instantiate SmartwatchRepositoryImpl with its dependencies.
 */
internal object ServiceProvider : Lambda<UserRepository>(2), Function2<vo.a_2, so.a_2, UserRepository> {

    /**
     * Invokes the provider with the given scope and parameters.
     *
     * @param receiver The scope that resolves the dependencies
     * @param it The definition parameters
     * @return SmartwatchRepositoryImpl instance
     */
    override fun invoke(receiver: vo.a_2, it: so.a_2): UserRepository =
        SmartwatchRepositoryImpl(
            receiver.e(ApiClient::class, null, null),
            receiver.e(SmartwatchMapper::class, null, null)
        )
}
