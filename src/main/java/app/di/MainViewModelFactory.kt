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
import kotlin.jvm.functions.Function2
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
internal object MainViewModelFactory : Lambda<AdminVisitorViewModel>(2), Function2<vo.a_2, so.a_2, AdminVisitorViewModel> {

    /**
     * The 27 lookups are passed by position, so their order must match AdminVisitorViewModel's
     * constructor parameters exactly. Adding, removing or reordering a parameter there needs the
     * same change here. Kotlin evaluates arguments left to right: if one lookup throws, the later
     * types are never requested and no view model is built. DeviceRepository, PictureRepository,
     * AppPreferences, RightStateUseCase, PersonNameCheck and GetRadioStatusUseCase are also
     * requested by ListViewModelFactory. Whether both view models share those objects depends on
     * how each type is registered, not on this provider. Each call constructs a new view model.
     */
    override fun invoke(receiver: vo.a_2, it: so.a_2): AdminVisitorViewModel = AdminVisitorViewModel(
        receiver.e(GetVisitorDetailUseCase::class, null, null),
        receiver.e(UpdateAdminVisitorUseCase::class, null, null),
        receiver.e(TagByUidViewModel::class, null, null),
        receiver.e(NfcEventViewModel::class, null, null),
        receiver.e(AccessRightsLoader::class, null, null),
        receiver.e(GetAdminVisitorByIdUseCase::class, null, null),
        receiver.e(SaveAdminVisitorUseCase::class, null, null),
        receiver.e(GetVisitorStatusUseCase::class, null, null),
        receiver.e(GetAdminVisitorStatusUseCase::class, null, null),
        receiver.e(GetVisitorHistoryUseCase::class, null, null),
        receiver.e(GetAdminVisitorHistoryUseCase::class, null, null),
        receiver.e(GetVisitorUseCase::class, null, null),
        receiver.e(ResidentSearchViewModel::class, null, null),
        receiver.e(DeleteAdminVisitorUseCase::class, null, null),
        receiver.e(RemoveAdminVisitorUseCase::class, null, null),
        receiver.e(ResetAdminVisitorUseCase::class, null, null),
        receiver.e(PictureRepository::class, null, null),
        receiver.e(DeviceRepository::class, null, null),
        receiver.e(UserProfileSource::class, null, null),
        receiver.e(AppPreferences::class, null, null),
        receiver.e(RightStateUseCase::class, null, null),
        receiver.e(NfcEventByUid::class, null, null),
        receiver.e(PersonNameCheck::class, null, null),
        receiver.e(GetRadioStatusUseCase::class, null, null),
        receiver.e(GetRadioScheduleUseCase::class, null, null),
        receiver.e(LocationLiveData::class, null, null),
        receiver.e(RadioStatusViewModel::class, null, null)
    )
}
