/*
 * Creates LoginSaveUseCase, resolving both of its constructor arguments from the Koin scope.
 */
package app.di

import org.koin.core.definition.Definition
import app.usecase3.LoginSaveUseCase

val LoginSaveUseCase: Definition<LoginSaveUseCase> = { LoginSaveUseCase(get(), get()) }
