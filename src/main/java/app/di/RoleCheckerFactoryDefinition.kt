package app.di

import app.repository.AppPreferences
import app.access.RoleChecker

/**
 * RoleChecker reads only AppPreferences; it receives no other repository.
 */
val RoleCheckerFactoryDefinition: vo.a_2.(so.a_2) -> RoleChecker =
        { RoleChecker(e(AppPreferences::class, null, null)) }
