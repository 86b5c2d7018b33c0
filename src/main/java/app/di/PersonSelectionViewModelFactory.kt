/*
 * Builds a PersonSelectionViewModel from PersonListUseCase2 and PersonRepository, both resolved by
 * type from the Koin scope without qualifiers and passed in that order; nothing supplied at
 * injection reaches the view model.
 */
package app.di

import admin.gdpr.PersonSelectionViewModel
import app.repository.PersonRepository
import app.usecase3.PersonListUseCase2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PersonSelectionViewModelFactory : Lambda<PersonSelectionViewModel>(2), Function2<Scope, ParametersHolder, PersonSelectionViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PersonSelectionViewModel =
        PersonSelectionViewModel(
            scope.get<PersonListUseCase2>(PersonListUseCase2::class, null, null),
            scope.get<PersonRepository>(PersonRepository::class, null, null)
        )
}
