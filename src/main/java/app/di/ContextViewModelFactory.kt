/*
 * Creates an OngoingCallViewModel for Koin by resolving ten dependencies from the scope. They are
 * the Android Context, the preferences and device repositories, the use cases that look up, start
 * and update calls and check availability, a communication pair use case, a general setting gate
 * and the call audio state notifier.
 */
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

internal object ContextViewModelFactory : Lambda<OngoingCallViewModel>(2),
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, OngoingCallViewModel> {
    /**
     * Each argument is resolved and cast in turn before the constructor runs. A missing or
     * mistyped binding therefore stops creation with an exception from Koin or from the cast.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): OngoingCallViewModel = OngoingCallViewModel(
        scope.get(Context::class, null, null) as Context,
        scope.get(AppPreferences::class, null, null) as AppPreferences,
        scope.get(ContactableByPhoneLookup::class, null, null) as ContactableByPhoneLookup,
        scope.get(StartCall::class, null, null) as StartCall,
        scope.get(UpdateCallStatus::class, null, null) as UpdateCallStatus,
        scope.get(CallAvailability::class, null, null) as CallAvailability,
        scope.get(CommunicationPairUseCase::class, null, null) as CommunicationPairUseCase,
        scope.get(DeviceRepository::class, null, null) as DeviceRepository,
        scope.get(GeneralSettingGate::class, null, null) as GeneralSettingGate,
        scope.get(CallAudioStateNotifier::class, null, null) as CallAudioStateNotifier
    )
}
