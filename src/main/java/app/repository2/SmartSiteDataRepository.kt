/*
 * Implements SmartSiteRepository with a SmartSiteMapper and a SmartSiteApi built from the shared
 * client's Retrofit instance, and declares no methods of its own.
 */
package app.repository2

import app.api.SmartSiteApi
import app.mapper.SmartSiteMapper
import app.network.ApiClient
import app.repository.SmartSiteRepository

class SmartSiteDataRepository(
    networkInstance: ApiClient,
    private val smartSiteMapper: SmartSiteMapper
) : SmartSiteRepository {

    private val siteApi = networkInstance.retrofit.create(SmartSiteApi::class.java)
}
