/*
 * Resolves a name for a network by asking the API client for a session id over that network. It
 * returns an empty string when the id is null or the call throws.
 */
package app.repository2

import android.net.Network
import api.PingApi
import app.network.ApiClient
import app.repository.NetworkNameProvider
import app.search.FileLogger

class NetworkPingRepository(
    private val networkInstance: ApiClient
) : NetworkNameProvider
{
    private val pingApi = networkInstance.getRetrofit().create(PingApi::class.java)

    override fun getNetworkName(network: Network): String
    {
        return try {
            networkInstance.fetchSessionId(network).orEmpty()
        } catch (failure: Throwable) {
            FileLogger.instance.logConnectivity("Ping on network failed... ")
            ""
        }
    }
}
