package app.repository

import android.net.Network

/**
 * Returns a non-null String for any Network passed in.
 */
interface NetworkNameProvider {

    /**
     * Returns the name of the given network.
     */
    fun getNetworkName(network: Network): String
}
