/*
 * Constructs a ResidentSearchViewModel with the scope's default ResidentRepository, and each call
 * of the lambda constructs a new view model.
 */
package app.di

import app.repository.ResidentRepository
import app.usecase3.ResidentSearchViewModel
import org.koin.core.scope.Scope

internal val FactoryDefinition122: Function2<Scope, org.koin.core.parameter.ParametersHolder, ResidentSearchViewModel> = {
    scope: Scope, it: org.koin.core.parameter.ParametersHolder ->
    ResidentSearchViewModel(scope.get<ResidentRepository>(ResidentRepository::class, null, null))
}
