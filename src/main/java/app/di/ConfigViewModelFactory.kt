/*
 * Builds an AdminStaffViewModel for Koin by resolving eleven collaborators from the scope. They
 * are staff use cases, the preferences, device and picture repositories, the usecase3 helpers for
 * name checks, sync status and display names, and the radio status use case.
 */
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
 * The object is both a Kotlin Lambda of arity two and a Function2, so it can be passed wherever
 * Koin expects a definition that takes a scope and parameters.
 */
internal object ConfigViewModelFactory : Lambda<AdminStaffViewModel>(2),
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AdminStaffViewModel> {
    /**
     * Every dependency must be resolvable from the scope. If any one is missing, Koin's lookup
     * throws and no view model is created. The arguments must also stay in the constructor's
     * positional order.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): AdminStaffViewModel = AdminStaffViewModel(
        scope.get(GetStaffDetailUseCase::class, null, null) as GetStaffDetailUseCase,
        scope.get(AppPreferences::class, null, null) as AppPreferences,
        scope.get(DeviceRepository::class, null, null) as DeviceRepository,
        scope.get(PictureRepository::class, null, null) as PictureRepository,
        scope.get(CreateStaffUseCase::class, null, null) as CreateStaffUseCase,
        scope.get(ChangePasswordUseCase::class, null, null) as ChangePasswordUseCase,
        scope.get(SetStaffPictureUseCase::class, null, null) as SetStaffPictureUseCase,
        scope.get(PersonNameCheck::class, null, null) as PersonNameCheck,
        scope.get(StaffSyncStatus::class, null, null) as StaffSyncStatus,
        scope.get(ContactDisplayName::class, null, null) as ContactDisplayName,
        scope.get(GetRadioStatusUseCase::class, null, null) as GetRadioStatusUseCase
    )
}
