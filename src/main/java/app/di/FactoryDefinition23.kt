/*
 * Creates GetRadioInfoUseCase, filling its single argument from the Koin scope.
 */
package app.di

import org.koin.core.definition.Definition
import tags.GetRadioInfoUseCase

val GetRadioInfoUseCase: Definition<GetRadioInfoUseCase> = { GetRadioInfoUseCase(get()) }
