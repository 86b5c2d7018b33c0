package app.di

import app.rights.ContactEntryChecker

/**
 * ContactEntryChecker takes no constructor arguments, so no lookup happens here.
 */
val ContactEntryCheckerFactoryDefinition: vo.a_2.(so.a_2) -> ContactEntryChecker =
        { ContactEntryChecker() }
