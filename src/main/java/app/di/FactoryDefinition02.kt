package app.di

import org.koin.core.definition.Definition
import visitor.ResetAdminVisitorUseCase

/**
 * The one get() fails at resolution if no matching definition is registered.
 */
val ResetAdminVisitorUseCase: Definition<ResetAdminVisitorUseCase> = {
    ResetAdminVisitorUseCase(get())
}
