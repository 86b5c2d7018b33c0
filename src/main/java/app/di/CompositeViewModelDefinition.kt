package app.di

import app.privelia.LabelsViewModel
import adminusecase.CreateLabelUseCase
import adminusecase.GetAllLabelsUseCase
import adminusecase.RemoveLabelUseCase
import adminusecase.UpdateLabelUseCase
import kotlin.jvm.internal.Lambda

private object CompositeViewModelDefinition : Lambda<LabelsViewModel>(2),
    Function2<vo.a_2, so.a_2, LabelsViewModel> {
    /**
     * The four label use cases are passed positionally in get-all, remove, update, create order to
     * match LabelsViewModel's constructor. Reordering them here requires the constructor to change
     * too.
     */
    override fun invoke(scope: vo.a_2, parameters: so.a_2): LabelsViewModel = LabelsViewModel(
        scope.e(GetAllLabelsUseCase::class, null, null) as GetAllLabelsUseCase,
        scope.e(RemoveLabelUseCase::class, null, null) as RemoveLabelUseCase,
        scope.e(UpdateLabelUseCase::class, null, null) as UpdateLabelUseCase,
        scope.e(CreateLabelUseCase::class, null, null) as CreateLabelUseCase
    )
}
