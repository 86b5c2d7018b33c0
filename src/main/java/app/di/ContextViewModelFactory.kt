package app.di

import android.content.Context
import call.audio.CallAudioStateNotifier
import kotlin.jvm.internal.Lambda
import dialer.ongoingcall.viewmodel.OngoingCallViewModel
import app.repository.AppPreferences
import app.repository.DeviceRepository
import settings.GeneralSettingGate
import app.usecase3.CallAvailability
import app.usecase3.CommunicationPairUseCase
import app.usecase3.ContactableByPhoneLookup
import app.usecase3.StartCall
import app.usecase3.UpdateCallStatus

/**
 * Builds OngoingCallViewModel from ten dependencies, with Context first; nothing comes from
 * parameters.
 */
private object ContextViewModelFactory : Lambda<OngoingCallViewModel>(2),
    Function2<vo.a_2, so.a_2, OngoingCallViewModel> {
    /**
     * Arguments are positional and must keep OngoingCallViewModel's constructor order. Each cast
     * throws ClassCastException on a mismatched object, and it also throws on null because every
     * target type is non-null.
     */
    override fun invoke(scope: vo.a_2, parameters: so.a_2): OngoingCallViewModel = OngoingCallViewModel(
        scope.e(Context::class, null, null) as Context,
        scope.e(AppPreferences::class, null, null) as AppPreferences,
        scope.e(ContactableByPhoneLookup::class, null, null) as ContactableByPhoneLookup,
        scope.e(StartCall::class, null, null) as StartCall,
        scope.e(UpdateCallStatus::class, null, null) as UpdateCallStatus,
        scope.e(CallAvailability::class, null, null) as CallAvailability,
        scope.e(CommunicationPairUseCase::class, null, null) as CommunicationPairUseCase,
        scope.e(DeviceRepository::class, null, null) as DeviceRepository,
        scope.e(GeneralSettingGate::class, null, null) as GeneralSettingGate,
        scope.e(CallAudioStateNotifier::class, null, null) as CallAudioStateNotifier
    )
}
