package app.di

import admin.staff.AdminStaffViewModel
import kotlin.jvm.internal.Lambda
import app.repository.AppPreferences
import app.repository.DeviceRepository
import app.repository.PictureRepository
import app.staff.ChangePasswordUseCase
import app.staff.CreateStaffUseCase
import app.staff.GetStaffDetailUseCase
import app.staff.SetStaffPictureUseCase
import tags.GetRadioStatusUseCase
import app.usecase3.ContactDisplayName
import app.usecase3.PersonNameCheck
import app.usecase3.StaffSyncStatus

/**
 * Assembles AdminStaffViewModel from eleven dependencies; parameters is ignored.
 */
private object ConfigViewModelFactory : Lambda<AdminStaffViewModel>(2),
    Function2<vo.a_2, so.a_2, AdminStaffViewModel> {
    /**
     * Order follows AdminStaffViewModel's constructor: the detail lookup, preferences, and the
     * device and picture repositories come first. The create, password, picture-setting,
     * name-check, sync-status, display-name and radio-status use cases follow. A failed cast on
     * any one throws before the view model is built.
     */
    override fun invoke(scope: vo.a_2, parameters: so.a_2): AdminStaffViewModel = AdminStaffViewModel(
        scope.e(GetStaffDetailUseCase::class, null, null) as GetStaffDetailUseCase,
        scope.e(AppPreferences::class, null, null) as AppPreferences,
        scope.e(DeviceRepository::class, null, null) as DeviceRepository,
        scope.e(PictureRepository::class, null, null) as PictureRepository,
        scope.e(CreateStaffUseCase::class, null, null) as CreateStaffUseCase,
        scope.e(ChangePasswordUseCase::class, null, null) as ChangePasswordUseCase,
        scope.e(SetStaffPictureUseCase::class, null, null) as SetStaffPictureUseCase,
        scope.e(PersonNameCheck::class, null, null) as PersonNameCheck,
        scope.e(StaffSyncStatus::class, null, null) as StaffSyncStatus,
        scope.e(ContactDisplayName::class, null, null) as ContactDisplayName,
        scope.e(GetRadioStatusUseCase::class, null, null) as GetRadioStatusUseCase
    )
}
