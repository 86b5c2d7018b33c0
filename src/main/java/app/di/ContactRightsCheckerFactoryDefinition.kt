package app.di

import app.rights.ContactRightsChecker

/**
 * ContactRightsChecker takes no constructor arguments, like ContactEntryChecker.
 */
val ContactRightsCheckerFactoryDefinition: vo.a_2.(so.a_2) -> ContactRightsChecker =
        { ContactRightsChecker() }
