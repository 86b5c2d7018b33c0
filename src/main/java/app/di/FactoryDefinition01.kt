/*
 * Builds a GetAdminVisitorStatusUseCase, resolving its single constructor dependency from the Koin
 * scope.
 */
package app.di

import org.koin.core.definition.Definition
import visitor.GetAdminVisitorStatusUseCase

val GetAdminVisitorStatusUseCaseDefinition: Definition<GetAdminVisitorStatusUseCase> = {
    GetAdminVisitorStatusUseCase(get())
}
