/*
 * Assembles the AdminVisitorViewModel for Koin from the requesting scope. Its inputs are visitor
 * detail, save, update, delete, remove and reset use cases, and status and history lookups for
 * both visitors and admin visitors. It also takes NFC tag and event helpers, resident search,
 * picture and device repositories, the user profile source, preferences, rights state, name
 * checking, radio status and schedule, and a location source. Every dependency is fetched by class
 * with no qualifier, so each type needs an unqualified binding reachable from the scope.
 */
package app.di

import app.location.LocationLiveData
import app.repository.AppPreferences
import app.repository.DeviceRepository
import app.repository.PictureRepository
import app.repository.UserProfileSource
import app.usecase3.NfcEventByUid
import app.usecase3.NfcEventViewModel
import app.usecase3.PersonNameCheck
import app.usecase3.RadioStatusViewModel
import app.usecase3.ResidentSearchViewModel
import app.usecase3.RightStateUseCase
import app.usecase3.TagByUidViewModel
import app.visitor2.AdminVisitorViewModel
import kotlin.jvm.internal.Lambda
import resident.usecase.AccessRightsLoader
import tags.GetRadioScheduleUseCase
import tags.GetRadioStatusUseCase
import visitor.DeleteAdminVisitorUseCase
import visitor.GetAdminVisitorByIdUseCase
import visitor.GetAdminVisitorHistoryUseCase
import visitor.GetAdminVisitorStatusUseCase
import visitor.GetVisitorDetailUseCase
import visitor.GetVisitorHistoryUseCase
import visitor.GetVisitorStatusUseCase
import visitor.GetVisitorUseCase
import visitor.RemoveAdminVisitorUseCase
import visitor.ResetAdminVisitorUseCase
import visitor.SaveAdminVisitorUseCase
import visitor.UpdateAdminVisitorUseCase

/**
 * View model provider for AdminVisitorViewModel; resolves its 27 dependencies in constructor order.
 */
internal object MainViewModelFactory : Lambda<AdminVisitorViewModel>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AdminVisitorViewModel> {

    /**
     * Arguments are positional and resolved one after another in this order, so a missing binding
     * aborts the whole construction at that step. Helpers such as TagByUidViewModel,
     * NfcEventViewModel, ResidentSearchViewModel and RadioStatusViewModel are themselves resolved
     * from the scope rather than created here. The parameters holder is never read.
     */
    override fun invoke(receiver: org.koin.core.scope.Scope, it: org.koin.core.parameter.ParametersHolder): AdminVisitorViewModel = AdminVisitorViewModel(
        receiver.get(GetVisitorDetailUseCase::class, null, null),
        receiver.get(UpdateAdminVisitorUseCase::class, null, null),
        receiver.get(TagByUidViewModel::class, null, null),
        receiver.get(NfcEventViewModel::class, null, null),
        receiver.get(AccessRightsLoader::class, null, null),
        receiver.get(GetAdminVisitorByIdUseCase::class, null, null),
        receiver.get(SaveAdminVisitorUseCase::class, null, null),
        receiver.get(GetVisitorStatusUseCase::class, null, null),
        receiver.get(GetAdminVisitorStatusUseCase::class, null, null),
        receiver.get(GetVisitorHistoryUseCase::class, null, null),
        receiver.get(GetAdminVisitorHistoryUseCase::class, null, null),
        receiver.get(GetVisitorUseCase::class, null, null),
        receiver.get(ResidentSearchViewModel::class, null, null),
        receiver.get(DeleteAdminVisitorUseCase::class, null, null),
        receiver.get(RemoveAdminVisitorUseCase::class, null, null),
        receiver.get(ResetAdminVisitorUseCase::class, null, null),
        receiver.get(PictureRepository::class, null, null),
        receiver.get(DeviceRepository::class, null, null),
        receiver.get(UserProfileSource::class, null, null),
        receiver.get(AppPreferences::class, null, null),
        receiver.get(RightStateUseCase::class, null, null),
        receiver.get(NfcEventByUid::class, null, null),
        receiver.get(PersonNameCheck::class, null, null),
        receiver.get(GetRadioStatusUseCase::class, null, null),
        receiver.get(GetRadioScheduleUseCase::class, null, null),
        receiver.get(LocationLiveData::class, null, null),
        receiver.get(RadioStatusViewModel::class, null, null)
    )
}
