/*
 * Trust manager whose checks return without inspecting the chain, so any client or server chain is
 * accepted, and it advertises no issuers.
 */
package app.network

import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

internal class TrustAllManager : X509TrustManager {
    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
        // Trust
    }

    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        // Trust
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
}
