/*
 * Creates a RadioStatusViewModel from four repositories (staff, resident, admin visitor and admin
 * actuator) and AppPreferences, all resolved from the Koin scope.
 */
package app.di

import app.repository.StaffRepository
import app.repository.ResidentRepository
import app.repository.AdminVisitorRepository
import app.repository.AdminActuatorRepository
import app.repository.AppPreferences
import app.usecase3.RadioStatusViewModel

/**
 * If any of the five types lacks a definition, Koin throws before the view model is constructed.
 */
val RadioStatusViewModelFactoryDefinition: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> RadioStatusViewModel =
        { RadioStatusViewModel(get(StaffRepository::class, null, null), get(ResidentRepository::class, null, null), get(AdminVisitorRepository::class, null, null), get(AdminActuatorRepository::class, null, null), get(AppPreferences::class, null, null)) }
