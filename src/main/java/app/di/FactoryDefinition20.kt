/*
 * Creates GetEnumValuesUseCase with its one argument resolved through Koin's get().
 */
package app.di

import org.koin.core.definition.Definition
import app.staff.GetEnumValuesUseCase

val GetEnumValuesUseCase: Definition<GetEnumValuesUseCase> = { GetEnumValuesUseCase(get()) }
