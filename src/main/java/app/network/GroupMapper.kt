package app.network

import android.net.Network
import java.net.InetAddress
import okhttp3.Dns

/** Resolves host names through the bound network, or through the system resolver when none is bound. */
class GroupMapper : Dns {

    @Volatile
    private var network: Network? = null

    fun bind(network: Network?) {
        this.network = network
    }

    override fun lookup(hostname: String): List<InetAddress> {
        return network?.getAllByName(hostname)?.toList() ?: Dns.SYSTEM.lookup(hostname)
    }
}
