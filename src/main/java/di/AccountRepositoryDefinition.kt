package di

import app.network.ApiClient
import app.repository.AccountRepository
import app.repository.DeviceRepository
import app.repository2.RadioRepository

/**
 * Binds AccountRepository to RadioRepository, so requests for AccountRepository receive this
 * implementation.
 */
internal object AccountRepositoryDefinition :
    Function2<vo.a_2, so.a_2, AccountRepository> {
    override fun invoke(
        p1: vo.a_2,
        p2: so.a_2
    ): AccountRepository {
        // DeviceRepository fills the accountProvider parameter.
        return RadioRepository(
            apiClient = p1.e(ApiClient::class, null, null),
            accountProvider = p1.e(DeviceRepository::class, null, null)
        )
    }
}
