package app.repository

/**
 * The smart-site data; no member is called yet.
 */
interface SmartSiteRepository
