package app.repository

/**
 * Told when the stored site list changes.
 */
interface SiteConfigListener {
    fun onSitesChanged()
}
