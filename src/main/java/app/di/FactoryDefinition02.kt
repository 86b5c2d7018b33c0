/*
 * Creates ResetAdminVisitorUseCase with its one dependency resolved through Koin's get().
 */
package app.di

import org.koin.core.definition.Definition
import visitor.ResetAdminVisitorUseCase

val ResetAdminVisitorUseCaseDefinition: Definition<ResetAdminVisitorUseCase> = {
    ResetAdminVisitorUseCase(get())
}
