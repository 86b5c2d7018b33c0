/*
 * Accepts a TLS host name only if it exactly equals, case-sensitively, the host of a cached site
 * config. The list is loaded on an IO coroutine at construction and on each onSitesChanged, and
 * verify reads it under the same lock. Until the first load finishes, every host name is rejected.
 */
package app.network

import app.repository.SiteConfigListener
import app.repository.SiteConfigRepository
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SMLHostnameVerifier(private val siteConfigRepository: SiteConfigRepository) : HostnameVerifier,
    SiteConfigListener {

    private val hostnames = mutableListOf<String>()

    init {
        siteConfigRepository.setSiteListener(this)
        refreshHostnames()
    }

    private fun refreshHostnames() {
        CoroutineScope(Dispatchers.IO).launch {
            val hosts = siteConfigRepository.getCachedSiteConfigs().map { it -> it.host }
            synchronized(hostnames) {
                hostnames.clear()
                hostnames.addAll(hosts)
            }
        }
    }

    override fun onSitesChanged() {
        refreshHostnames()
    }

    override fun verify(hostname: String?, session: SSLSession?): Boolean {
        return synchronized(hostnames) { hostnames.contains(hostname) }
    }
}
