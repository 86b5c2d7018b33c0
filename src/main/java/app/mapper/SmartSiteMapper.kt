package app.mapper

/** The smart-site mapper; SmartSiteDataRepository holds it but maps nothing yet. */
class SmartSiteMapper
