/*
 * Creates UserUseCase; get() supplies its only constructor argument by inferred type.
 */
package app.di

import org.koin.core.definition.Definition
import usecase.UserUseCase

val UserUseCase: Definition<UserUseCase> = { UserUseCase(get()) }
