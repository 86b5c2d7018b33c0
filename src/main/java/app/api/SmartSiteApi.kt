package app.api

/** The smart-site endpoints; SmartSiteDataRepository calls none yet. */
interface SmartSiteApi
