/*
 * Builds a StaffEditorViewModel for Koin by resolving its one StaffRepository from the scope,
 * without reading any injection parameters.
 */
package app.di

import kotlin.jvm.internal.Lambda
import app.repository.StaffRepository
import app.referents.StaffEditorViewModel

internal object StaffEditorViewModelDefinition : Lambda<StaffEditorViewModel>(2),
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, StaffEditorViewModel> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): StaffEditorViewModel = StaffEditorViewModel(
        scope.get(StaffRepository::class, null, null) as StaffRepository
    )
}
