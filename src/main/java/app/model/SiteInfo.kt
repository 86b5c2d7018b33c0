/*
 * Groups site identity, language, version, optional picture and licence states.
 */
package app.model

data class SiteInfo(val siteName: String, val siteFullName: String, val language: String, val version: String, val picture: String?, val licenceType: LicenceStatus, val licenceStatus: FreezeStatus)
