/*
 * Exposes device, enrollment, phone, site and server values to the about screen, one getter per
 * injected lookup. Some lookups are imported under aliases, so constructor types such as
 * GetDeviceSerialUseCase are really DeviceIdPrefLookup and the like. Every getter just returns
 * read() from its lookup with no caching, so each call reads afresh.
 */
package about

import androidx.lifecycle.ViewModel
import app.prefs.DeviceIdPrefLookup as GetDeviceSerialUseCase
import app.prefs.GetEnrollmentIdUseCase
import app.prefs.GetImeiUseCase
import app.prefs.GetLocalSiteNameUseCase
import app.prefs.ContactNumberLookup as GetManagedPhoneNumberUseCase
import app.prefs.GetServerVersionUseCase
import app.prefs.FallbackNumberLookup as GetSimPhoneNumberUseCase
import app.prefs.SiteNamePrefLookup as GetSitenameUseCase

/**
 * All eight lookups come in through the constructor, which lets a DI container supply them.
 */
class AboutViewModel(
    private val getImei: GetImeiUseCase,
    private val getDeviceSerial: GetDeviceSerialUseCase,
    private val getEnrollmentId: GetEnrollmentIdUseCase,
    private val getManagedPhoneNumber: GetManagedPhoneNumberUseCase,
    private val getSimPhoneNumber: GetSimPhoneNumberUseCase,
    private val getSitename: GetSitenameUseCase,
    private val getLocalSiteName: GetLocalSiteNameUseCase,
    private val getServerVersion: GetServerVersionUseCase
): ViewModel(){

    fun getDeviceSerial(): String {
        return getDeviceSerial.read()
    }

    fun getEnrollmentId(): String {
        return getEnrollmentId.read()
    }

    fun getImei(): String {
        return getImei.read()
    }

    fun getLocalSiteName(): String {
        return getLocalSiteName.read()
    }

    fun getManagedPhoneNumber(): String {
        return getManagedPhoneNumber.read()
    }

    fun getServerVersion(): String {
        return getServerVersion.read()
    }

    fun getSimPhoneNumber(): String {
        return getSimPhoneNumber.read()
    }


    fun getSitename(): String {
        return getSitename.read()
    }
}
