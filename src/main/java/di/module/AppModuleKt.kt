package di.module

import app.repository.AppPreferences
import app.repository.SiteConfigRepository
import wo.b

val appModule =
    b {
        // Callers ask for the interface types; the concrete app.config classes stay swappable
        // here.
        single<SiteConfigRepository> { app.config.DemoSiteConfigRepository() }
        single<AppPreferences> { app.config.DemoSettings() }
    }
