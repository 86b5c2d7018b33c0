/*
 * Creates an AlarmRightsViewModel from two repositories resolved in the scope, AlarmRepository
 * first and RightsRepository second, in the constructor's argument order.
 */
package app.di

import app.repository.AlarmRepository
import app.repository.RightsRepository
import app.usecase3.AlarmRightsViewModel

val AlarmRightsViewModelFactoryDefinition: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> AlarmRightsViewModel =
        { AlarmRightsViewModel(get(AlarmRepository::class, null, null), get(RightsRepository::class, null, null)) }
