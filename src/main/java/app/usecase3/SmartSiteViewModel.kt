/*
 * Stores the site repository in a private field and exposes no members.
 */
package app.usecase3

import app.repository.SmartSiteRepository

class SmartSiteViewModel(smartSiteRepository: SmartSiteRepository) {
    private val repository = smartSiteRepository
}
