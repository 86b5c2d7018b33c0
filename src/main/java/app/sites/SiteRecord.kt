package app.sites

/**
 * One site of the exported sites.json: what a user needs to reach it again.
 */
data class SiteRecord(val acronym: String?, val name: String, val host: String, val port: Int)
