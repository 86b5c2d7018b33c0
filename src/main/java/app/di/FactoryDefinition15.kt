/*
 * Creates EmailSyncUseCase with its one argument resolved through the Koin scope.
 */
package app.di

import org.koin.core.definition.Definition
import settingsusecase.EmailSyncUseCase

val EmailSyncUseCase: Definition<EmailSyncUseCase> = { EmailSyncUseCase(get()) }
