package app.di

import kotlin.jvm.internal.Lambda
import app.repository.StaffRepository
import app.dalvinix.StaffEditorViewModel

private object StaffEditorViewModelDefinition : Lambda<StaffEditorViewModel>(2),
    Function2<vo.a_2, so.a_2, StaffEditorViewModel> {
    /**
     * parameters is never read, so values passed at resolution time are ignored.
     */
    override fun invoke(scope: vo.a_2, parameters: so.a_2): StaffEditorViewModel = StaffEditorViewModel(
        scope.e(StaffRepository::class, null, null) as StaffRepository
    )
}
