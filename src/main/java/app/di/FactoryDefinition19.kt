/*
 * Creates GetStaffFromIdUseCase, resolving its single dependency from the Koin scope.
 */
package app.di

import org.koin.core.definition.Definition
import app.staff.GetStaffFromIdUseCase

val GetStaffFromIdUseCase: Definition<GetStaffFromIdUseCase> = { GetStaffFromIdUseCase(get()) }
