/*
 * Exposes the licence state as LiveData, refreshed by a polling coroutine started at construction.
 * It also resolves a photo URL for an alarm action through the injected PhotoUrlResolver.
 */
package app.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.licence.LicenceInfoUseCase
import app.model.AlarmAction
import app.model.FreezeStatus
import app.model.LicenceStatus
import app.search.FileLogger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import licence.LicenceState
import java.util.concurrent.TimeUnit
import settingsusecase.PhotoUrlResolver

class MainFragmentViewModel(
    private val getLicenceStateUseCase: LicenceInfoUseCase,
    private val getEmailSettingUseCase: PhotoUrlResolver
) : ViewModel() {

    val licenceState: MutableLiveData<LicenceState> = MutableLiveData()

    init {
        // Polls the licence state every two minutes and publishes it when it changes
        viewModelScope.launch {
            // Runs until viewModelScope is cancelled when the view model is cleared; delay is the
            // cancellation point.
            while (true) {
                val licenceInfo = getLicenceStateUseCase.fetchLicenceInfo()
                // Skips results with an Unknown freeze status and a LicenceStatusCategory type.
                // Otherwise publishes only when the result differs from the current value.
                if (!(licenceInfo.status is FreezeStatus.Unknown && licenceInfo.type is LicenceStatus.LicenceStatusCategory) && licenceInfo != licenceState.value) {
                    // The first publication, when value is still null, is not logged as a change.
                    if (licenceState.value != null) {
                        val msg = "Licence state changed : " + licenceInfo.type + " / " + licenceInfo.status
                        FileLogger.instance.logConnectivity(msg)
                    }
                    // Setting value directly relies on viewModelScope running on the main
                    // dispatcher.
                    this@MainFragmentViewModel.licenceState.value =
                            getLicenceStateUseCase.fetchLicenceInfo()
                }

                delay(TimeUnit.MINUTES.toMillis(2))
            }
        }
    }

    /**
     * May return null, as the resolver's result is passed through unchanged.
     */
    fun formatPhotoMode(photoMode: AlarmAction): String? {
        return getEmailSettingUseCase.getPhotoUrl(photoMode)
    }
}
