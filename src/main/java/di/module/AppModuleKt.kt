/*
 * Registers demo implementations of the site-config and preferences interfaces as Koin singletons.
 */
package di.module

import app.repository.AppPreferences
import app.repository.SiteConfigRepository
import org.koin.dsl.module

val appModule =
    module {
        single<SiteConfigRepository> { app.config.DemoSiteConfigRepository() }
        single<AppPreferences> { app.config.DemoSettings() }
    }
