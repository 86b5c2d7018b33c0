/*
 * Host, port and identity of a site; every property has a default, so SiteConfigData() needs no
 * arguments.
 */
package ch.nornetor.data.model

import androidx.annotation.Keep

@Suppress("unused")
@Keep
data class SiteConfigData(
    val id: Int = -1,
    val acronym: String = "",
    val name: String = "",
    val host: String = "",
    val port: Int = 0,
    val managed: Boolean = false)
