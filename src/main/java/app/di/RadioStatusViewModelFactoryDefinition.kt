package app.di

import app.repository.StaffRepository
import app.repository.ResidentRepository
import app.repository.AdminVisitorRepository
import app.repository.AdminActuatorRepository
import app.repository.AppPreferences
import app.usecase3.RadioStatusViewModel

/**
 * Five positional arguments; their order must match RadioStatusViewModel's constructor: staff,
 * resident, visitor, actuator, preferences.
 */
val RadioStatusViewModelFactoryDefinition: vo.a_2.(so.a_2) -> RadioStatusViewModel =
        { RadioStatusViewModel(e(StaffRepository::class, null, null), e(ResidentRepository::class, null, null), e(AdminVisitorRepository::class, null, null), e(AdminActuatorRepository::class, null, null), e(AppPreferences::class, null, null)) }
