/*
 * Builds a LabelsViewModel for Koin from four label use cases pulled from the scope: listing,
 * removal, update and creation.
 */
package app.di

import app.labels.LabelsViewModel
import app.labels.CreateLabelUseCase
import app.labels.GetAllLabelsUseCase
import app.labels.RemoveLabelUseCase
import app.labels.UpdateLabelUseCase
import kotlin.jvm.internal.Lambda

internal object CompositeViewModelDefinition : Lambda<LabelsViewModel>(2),
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, LabelsViewModel> {
    /**
     * Arguments are positional, so their order must match the LabelsViewModel constructor:
     * get-all, remove, update, then create. Each one is resolved without a qualifier or
     * parameters.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): LabelsViewModel = LabelsViewModel(
        scope.get(GetAllLabelsUseCase::class, null, null) as GetAllLabelsUseCase,
        scope.get(RemoveLabelUseCase::class, null, null) as RemoveLabelUseCase,
        scope.get(UpdateLabelUseCase::class, null, null) as UpdateLabelUseCase,
        scope.get(CreateLabelUseCase::class, null, null) as CreateLabelUseCase
    )
}
