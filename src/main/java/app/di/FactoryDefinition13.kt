/*
 * Creates GetTagUseCase; its single argument comes from the Koin scope via get().
 */
package app.di

import org.koin.core.definition.Definition
import tags.GetTagUseCase

val GetTagUseCase: Definition<GetTagUseCase> = { GetTagUseCase(get()) }
