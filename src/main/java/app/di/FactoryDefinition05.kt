/*
 * Creates SettingsSyncUseCase; get() resolves its single argument from the Koin scope.
 */
package app.di

import org.koin.core.definition.Definition
import settingsusecase.SettingsSyncUseCase

val SettingsSyncUseCase: Definition<SettingsSyncUseCase> = { SettingsSyncUseCase(get()) }
