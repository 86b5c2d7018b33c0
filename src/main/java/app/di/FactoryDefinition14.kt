/*
 * Creates ResidentListUseCase, resolving its only dependency from the Koin scope by type.
 */
package app.di

import org.koin.core.definition.Definition
import app.usecase3.ResidentListUseCase

val ResidentListUseCase: Definition<ResidentListUseCase> = { ResidentListUseCase(get()) }
