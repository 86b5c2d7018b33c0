/*
 * Authenticates this device against the login service and keeps the resulting state in the
 * injected preference stores. A phone number is first found on the SIM, the user profile or the
 * contacts and saved, then request bodies are assembled from stored preferences plus a device id
 * derived from hashed hardware identifiers. Suspend methods call LoginApi directly and log
 * failures, while the LiveData methods wrap one API call each in a NetworkBoundResource2 and map
 * its item to a domain value. The 2217 branch of observeProfile writes the id and hash that later
 * login and registration requests read back, so registration has to succeed before a login carries
 * those values. pingStaffStatus polls synchronously and hands any unconfirmed notifications to the
 * notification parser.
 */
package app.repository2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import android.provider.Settings
import android.telephony.TelephonyManager
import api.LoginApi
import androidx.lifecycle.LiveData
import app.core.Destination
import app.core.Resource
import app.mapper.EntityMapper
import app.model.Choice
import app.model.Choice2
import app.model.StaffLogin
import app.model2.ClientData
import app.model2.ClientDataV2
import app.model2.LoginData
import app.model2.LoginDataV2
import app.model2.StaffLoginData
import app.model2.StaffStatusData
import app.network.ApiClient
import app.network.ApiResponse
import app.preferences.PreferenceReader
import app.repository.AppPreferences
import app.repository.AuthRepository
import app.repository.NotificationParser
import app.repository.RoleRepository
import app.search.FileLogger
import app.search.NetworkBoundResource2
import app.usecase3.PreferenceWriter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Arrays

class LoginDataRepository(private val appContext: Context) : AuthRepository, KoinComponent {

    /**
     * Koin's inject() delegates resolve lazily, on first use of each property rather than at
     * construction.
     */
    private val serviceFactory: ApiClient by inject()
    private val staffStatusMapper: EntityMapper by inject()
    private val configStore: RoleRepository by inject()
    private val itemStore: NotificationParser by inject()
    private val deviceInfoProvider: PreferenceReader by inject()
    /**
     * Shared preference store: the request builders read it, and observeProfile and
     * loadProfilePhoneNumber write to it.
     */
    val userPreferences: AppPreferences by inject()
    val sessionStore: PreferenceWriter by inject()

    /**
     * Built eagerly in the constructor, so serviceFactory is resolved as soon as the repository is
     * created, and every API call goes through this one Retrofit proxy.
     */
    private val loginApi: LoginApi = serviceFactory.retrofit.create(LoginApi::class.java)

    // Direct device data access (profile number)

    private fun readProfileNumber(context: Context): String? {
        // Only the phone type and number columns are read, so a profile without a mobile entry
        // yields nothing.
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.TYPE,
            ContactsContract.CommonDataKinds.Phone.NUMBER
        )
        // A SecurityException from the query, typically when contact permission is missing, ends
        // the lookup with null instead of propagating.
        val cursor = try {
            context.contentResolver?.query(
                Uri.withAppendedPath(ContactsContract.Profile.CONTENT_URI, ContactsContract.Contacts.Data.CONTENT_DIRECTORY),
                projection,
                null,
                null,
                null
            )
        } catch (e: SecurityException) {
            if (context is Activity) {
                context.runOnUiThread {
                }
            }
            return null
        }

        if (cursor == null) {
            return null
        }
        // The finally block closes the cursor on every path, including the early return inside the
        // loop.
        try {
            // moveToFirst is false on an empty result, which skips the loop and falls through to
            // the final null.
            if (cursor.moveToFirst()) {
                val phoneNumberColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE)
                val displayNameColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                do {
                    val phoneType = cursor.getInt(phoneNumberColumn)
                    // Only TYPE_MOBILE rows count, and the first one found wins; other phone types
                    // are passed over.
                    val phoneNumberMatched = ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE == phoneType
                    if (phoneNumberMatched) {
                        return cursor.getString(displayNameColumn)
                    }
                } while (cursor.moveToNext())
            }
        } finally {
            cursor.close()
        }
        return null
    }

    /**
     * Reads the SIM phone book and returns the number of the first entry whose name contains
     * "smartme", ignoring case; that number can itself be null.
     */
    private fun findSmartMeOnSim(context: Context) : String? {
        val resolver = context.contentResolver
        val uri = Uri.parse("content://icc/adn")
            try {
                val cursor = resolver?.query(uri,
                    arrayOf("name", "number"),
                    null,
                    null,
                    null)
                // use closes the cursor even when the loop returns early or throws.
                cursor?.use {
                    var number: String? = null
                    while (it.moveToNext()) {
                        var name: String

                        // Rows whose name column is not a string are skipped, which also keeps
                        // getString from being called on a null or blob value.
                        val nameType = it.getType(it.getColumnIndex("name"))
                        if (nameType == Cursor.FIELD_TYPE_STRING) {
                            name = it.getString(it.getColumnIndex("name"))
                        } else  {
                            continue
                        }

                        // A non-string number becomes null, so a matching entry can return null,
                        // and the caller then moves on to the next source.
                        val numberType = it.getType(it.getColumnIndex("number"))
                        if (numberType == Cursor.FIELD_TYPE_STRING) {
                            number = it.getString(it.getColumnIndex("number"))
                        } else {
                            number = null
                        }

                        if (name.contains("smartme", ignoreCase = true)) {
                            return number
                        }
                    }
                }
            } catch (e: Exception) {
                FileLogger.instance.logExceptions("[getSmartMeFromSimCard] An error occured while searching for the smartme in SIM card : ${e.localizedMessage}")
            }

        return null
    }

    /**
     * Scans every phone row in the contacts provider and returns the first non-null number whose
     * display name contains "smartme", ignoring case.
     */
    fun findSmartMeInContacts(context: Context): String? {
        try {
                // A null projection returns all columns, so both DISPLAY_NAME and NUMBER can be
                // looked up by name.
                val cur = context.contentResolver
                    .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null)

                try {
                while (cur != null && cur.moveToNext()) {

                    val name = cur?.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))

                    if(name != null && name.contains("smartme", ignoreCase = true)) {
                        val phoneNo = cur?.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))

                        // A matching contact without a number does not end the search; scanning
                        // continues with later rows.
                        if (phoneNo != null) {
                            return phoneNo
                        }
                    }
                }
                } finally {
                if(cur != null) cur.close()
                }
        }
        catch (e: Exception) {
            FileLogger.instance.logExceptions("[getSmartMeFromStandardContacts] An error occured while searching for the smartme in contacts : ${e.localizedMessage}")
        }
        return null
    }

    /**
     * Tries sources in order: SIM, profile mobile number, then contacts. If all three give null,
     * the method returns without writing, so any earlier stored number stays. A null runningTest
     * behaves like false.
     */
    override fun loadProfilePhoneNumber(context: Context, runningTest: Boolean?) {
        val number = if (runningTest == true) { "079 000 00 00" } else {
            findSmartMeOnSim(context)
                ?: readProfileNumber(context)
                ?: findSmartMeInContacts(context)
                ?: return
        }
       // Reached only with a non-null number, either the fixed test value or one of the lookups.
       userPreferences.setSmartMePhoneNumber(number)
    }

    override fun isLoggedIn(): Boolean {
        return userPreferences.isLoggedIn()
    }

    override fun clearSession() {
        // Sets the reset flag and clears the logged-in flag. No stored credentials are removed here.
        userPreferences.setSessionReset(true)
        userPreferences.setUserLoggedIn(false)
    }

    /**
     * Only clears the reset flag set by clearSession; the logged-in flag is left as it is.
     */
    override fun refreshAll() {
        userPreferences.setSessionReset(false)
    }

    /**
     * Formats an int as eight zero-padded hex digits split into two groups of four. For example,
     * 255 gives "ff", is padded to "000000ff", grows right to left as "-00ff" then "-0000-00ff",
     * and the leading dash is removed to give "0000-00ff".
     */
    private fun toHexGroups(value: Int): String {
        val hexString = Integer.toHexString(value)
        // Integer.toHexString yields at most eight characters, even for negative values (-1 gives
        // "ffffffff"), so the padding size never goes negative.
        val prefix = CharArray(8 - hexString.length)
        Arrays.fill(prefix, '0')
        val stringBuilder = String(prefix) + hexString
        var deviceIdentifier = ""
        var charactersBetweenDashes = 0
        for (i in stringBuilder.length - 1 downTo 0) {
            charactersBetweenDashes++
            val character = stringBuilder.substring(i, i + 1)
            deviceIdentifier = character + deviceIdentifier
            if (charactersBetweenDashes == 4) {
                deviceIdentifier = "-$deviceIdentifier"
                charactersBetweenDashes = 0
            }
        }
        // The group boundary after the eighth digit always leaves a leading dash, and this removes
        // it.
        if (deviceIdentifier.contains("-")) {
            deviceIdentifier = deviceIdentifier.substring(1, deviceIdentifier.length)
        }
        return deviceIdentifier
    }

    @SuppressLint("HardwareIds")
    private fun buildDeviceId() : String {
        // If the telephony id cannot be read, through a thrown SecurityException or a null value
        // failing the non-null String check, the literal "NoTelephonyId" is hashed in its place.
        val deviceUniqueIdentifier : String = try {
            val tm = appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            tm.deviceId
        } catch (e : Exception) {
            "NoTelephonyId"
        }

        val androidId : String = try {
            Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID) ?: "NoAndroidId"
        } catch (e : Exception) {
            "NoAndroidId"
        }

        // Combines the two hashes into four groups, for example "0000-00ff-1234-abcd". Identical
        // inputs always give the same id, so it is stable across calls on one device.
        val longUniqueId : String = try {
            toHexGroups(androidId.hashCode()) + "-" + toHexGroups(deviceUniqueIdentifier.hashCode())
        } catch (e : Exception) {
            "0000-0000-1111-1111"
        }

        return longUniqueId
    }

    /**
     * Body for registerDeviceV2 in observeProfile. The id and hash come from earlier successful
     * registrations, and displayName joins the device model and the derived id with "|".
     */
    private fun buildLoginRequest() : ClientDataV2 {
        return ClientDataV2(
            id = userPreferences.getId(),
            deviceId = buildDeviceId(),
            version = "null",
            status = 2217,
            type = 2631,
            displayName = Build.MODEL + "|" + buildDeviceId(),
            archived = 1,
            notificationId = userPreferences.getFireBaseToken(),
            phoneNumber = userPreferences.getPhoneNumber(),
            hash = userPreferences.getHash(),
            imei = userPreferences.getIMEI(),
            enrollmentId = userPreferences.getEnrollmentId()
        )
    }

    /**
     * Body for the legacy registerDevice path. Unlike buildLoginRequest, it also carries group,
     * person and role ids.
     */
    private fun buildLoginRequestV2() : ClientData {
        val deviceId = buildDeviceId()
        return ClientData(
            id = userPreferences.getId(),
            deviceId = deviceId,
            version = "null",
            status = 2217,
            type = 2631,
            comment = "NewApp",
            displayName = Build.MODEL + "|" + buildDeviceId(),
            archived = 1,
            notificationId = userPreferences.getFireBaseToken(),
            phoneNumber = userPreferences.getPhoneNumber(),
            groupIds = userPreferences.getGroupIds(),
            personId = userPreferences.getPersonId(),
            roleId = userPreferences.getRoleId(),
            pictureId = null,
            hash = userPreferences.getHash()
        )
    }

    /**
     * Creates an instance of the login model used by the legacy login.
     */
    private fun buildDeviceRegistration() : LoginData =
        LoginData(
            buildDeviceId(),
            userPreferences.getGroupIds(),
            userPreferences.getRoleId(),
            "",
            userPreferences.getId(),
            userPreferences.getHash()
        )

    /**
     * Creates an instance of the login model used by the V2 login.
     */
    private fun buildProfileUpdate() : LoginDataV2 =
        LoginDataV2(
            1,
            userPreferences.getVersion() ?: "",
            userPreferences.getId(),
            userPreferences.getHash() ?: "",
            userPreferences.getRoleId(),
            userPreferences.getRoleType(),
            userPreferences.getGroupIds(),
            80000,
            40000,
            userPreferences.getFireBaseToken()
        )

    /**
     * Logs in, with the V2 request when enabled, otherwise with the legacy one.
     */
    override suspend fun login() : Boolean {
        // The preference flag picks which request body and endpoint are used. Both paths share the
        // same response handling below.
        return try {
            val response = if (userPreferences.isLoginV2()) { loginApi.loginV2(buildProfileUpdate()) } else { loginApi.login(buildDeviceRegistration()) }
            // A failed response is only logged here; the method still returns isSuccessful at the
            // end.
            if (!response.isSuccessful) {
                FileLogger.instance.logConnectivity("${response.errorBody()}")
            }

            // Updates session id with provided value
            val sessionId = response.body()
            if (sessionId != null && sessionId is Number) {
                sessionStore.saveLong(sessionId.toLong())
            }

            response.isSuccessful

        } catch (e: HttpException) { FileLogger.instance.logConnectivity(e.message())
            false
        } catch (t: Throwable) { FileLogger.instance.logConnectivity(t.localizedMessage)
            false
        }
    }

    override fun observeTestRunning() : LiveData<Resource<Boolean>> =
        object : NetworkBoundResource2<Boolean, String>() {
            // The result is true whenever the endpoint returned any body at all, whatever its
            // content.
            override fun mapRequestToResult(item: String?): Boolean = item != null
            override fun loadFromDb(): LiveData<ApiResponse<String>> =
                loginApi.testRunning()
        }.getResultData()

    override fun observeProfile() : LiveData<Resource<Choice>> {
        if(userPreferences.isLoginV2()) {
        return object : NetworkBoundResource2<Choice, ClientDataV2>() {

            override fun mapRequestToResult(item: ClientDataV2?): Choice {
                // A null item falls to the else branch and gives OptionD, the same as status 2216.
                return when (item?.status) {
                    2216 -> Choice.OptionD

                    2217 -> {
                        // Only status 2217 writes server values back: the id is always replaced,
                        // while hash, lock-screen flag and custom text are replaced only when the
                        // server sent them.
                        userPreferences.setId(item!!.id)

                        item.hash?.let { serverHash ->
                            userPreferences.setHash(serverHash)
                        }
                        item.lockscreenDisplayed?.let { userPreferences.setLockscreenDisplayed(it) }
                        item.customText?.let { userPreferences.setCustomText(it) }
                        // A missing phone number clears the stored one to an empty string rather
                        // than keeping the old value.
                        if (item.phoneNumber != null) {
                            userPreferences.setPhoneNumber(item.phoneNumber)
                        } else {
                            userPreferences.setPhoneNumber("")
                        }
                        Choice.OptionC
                    }
                    2218 -> Choice.OptionB
                    2219 -> Choice.OptionA
                    else -> Choice.OptionD

                }
            }

        override fun loadFromDb(): LiveData<ApiResponse<ClientDataV2>> =
            loginApi.registerDeviceV2(buildLoginRequest())
        }.getResultData()
    } else {
            return object : NetworkBoundResource2<Choice, ClientData>() {

                /**
                 * Same status mapping as the V2 branch, except that the stored phone number is not
                 * touched here.
                 */
                override fun mapRequestToResult(item: ClientData?): Choice {
                    return when (item?.status) {
                        2216 -> Choice.OptionD

                        2217 -> {
                            userPreferences.setId(item!!.id)

                            item?.hash?.let { serverHash ->
                                userPreferences.setHash(serverHash)
                            }
                            item.lockscreenDisplayed?.let { userPreferences.setLockscreenDisplayed(it) }
                            item.customText?.let { userPreferences.setCustomText(it) }
                            Choice.OptionC
                        }
                        2218 -> Choice.OptionB
                        2219 -> Choice.OptionA
                        else -> Choice.OptionD

                    }
                }

                override fun loadFromDb(): LiveData<ApiResponse<ClientData>> =
                    loginApi.registerDevice(buildLoginRequestV2())
            }.getResultData()
        }
    }

    /**
     * Sends the status built from an EmptyChoice. Network exceptions are not caught here and reach
     * the caller.
     */
    override suspend fun resetStaffStatus() {
        val status = staffStatusMapper
            .toCallStatus(Choice2.EmptyChoice(), emptyList())
        val response = loginApi.setStaffStatus(status)
        if(response.isSuccessful) {
            val result = response.body()
            // A successful response with status 2244 in its body is still treated as a failure to
            // leave Do Not Disturb, and only logged.
            if(result != null && result.status == 2244) {
                FileLogger.instance.logConnectivity("[WARN] Unable to leave Do Not Disturb mode on server")
            }
        } else {
            FileLogger.instance.logConnectivity("[WARN] Unable to disable Do Not Disturb mode on server : ${response.message()}")
        }
    }

    /**
     * Fire-and-forget update: the response is ignored, and any exception is logged and swallowed.
     */
    override suspend fun changeStaffStatusAsync(staffStatus: Choice2) {
        try {
            val status = staffStatusMapper
                .toCallStatus(staffStatus, emptyList())
            loginApi.setStaffStatus(status)
        } catch (e : Exception) {
            FileLogger.instance.logConnectivity("[WARN] Unable to change staff status on server")
        }
    }

    override fun observeStaffStatus(staffStatus: Choice2) : LiveData<Resource<Choice2>> =
        object : NetworkBoundResource2<Choice2, StaffStatusData>() {

            // A non-null item is converted using the stored person id and saved in configStore
            // before it is returned. A null item gives ClosedChoice and saves nothing.
            override fun mapRequestToResult(item: StaffStatusData?): Choice2 =
                if (item != null) {
                    val role = staffStatusMapper.toStaffStatus(item.status, userPreferences.getPersonId())
                    configStore.saveRole(role)
                    role
                } else {
                    Choice2.ClosedChoice()
                }

            override fun loadFromDb(): LiveData<ApiResponse<StaffStatusData>> =
                loginApi.staffStatus(staffStatusMapper.toCallStatus(staffStatus, emptyList()))

        }.getResultData()

    override fun observeEmailStatus(id : Int) : LiveData<Resource<Boolean>>  =
        object : NetworkBoundResource2<Boolean, ClientDataV2>() {

            override fun mapRequestToResult(item: ClientDataV2?): Boolean {
                // True only for a non-null item whose archived field equals 2.
                return  item != null && item.archived == 2
            }

            override fun loadFromDb(): LiveData<ApiResponse<ClientDataV2>>  =
                loginApi.emailStatus(id)
        }.getResultData()

    override fun observeStaffList() : LiveData<Resource<List<StaffLogin>>> =
        object : NetworkBoundResource2<List<StaffLogin>, List<StaffLoginData>>() {

            // A null list passes through as a null result; otherwise each entry is mapped one to
            // one.
            override fun mapRequestToResult(item : List<StaffLoginData>?) : List<StaffLogin>? =
                item?.map { staffStatusMapper.toStaffList(it) }

            override fun loadFromDb(): LiveData<ApiResponse<List<StaffLoginData>>> =
                loginApi.staffList("fr", 2901)
        }.getResultData()

    // Logout

    override fun logout(remote: Boolean) : LiveData<Resource<Void>> =
        object : NetworkBoundResource2<Void, Void>() {

            // Void carries no data, so the item is passed through unchanged.
            override fun mapRequestToResult(item : Void?) : Void? = item

            override fun loadFromDb(): LiveData<ApiResponse<Void>> =
                loginApi.logout(remote)
        }.getResultData()

    /**
     * Polls the server synchronously. execute() blocks the calling thread, so this must not run on
     * the main thread.
     */
    override fun pingStaffStatus(): Destination {
        // The request carries the stored role count and the notification token from
        // deviceInfoProvider.
        val staffStatus = StaffStatusData(configStore.getRoleCount(), null, 1,
            firebaseToken = deviceInfoProvider.getPreference())
        try {
            val response: Response<StaffStatusData?> = this.loginApi.staffStatusCall(staffStatus).execute()
            // HTTP 200 counts as success even when the body is null; the notifications are
            // processed first, then Primary is returned.
            if (response.code() == HttpURLConnection.HTTP_OK) {
                val result : StaffStatusData? = response.body()
                if (result != null) {
                    // Only alarm notifications are processed with polled = true.
                    result.notConfirmedAlarmNotifications?.forEach { itemStore.processNotification(it, parseContent = true, polled = true) }
                    result.notConfirmedMessageNotifications?.forEach { itemStore.processNotification(it, parseContent = true) }
                    result.notConfirmedContactableNotifications?.forEach { itemStore.processNotification(it, parseContent = true) }
                    result.notConfirmedReportNotifications?.forEach { itemStore.processNotification(it, parseContent = true) }
                }
                return Destination.Primary()
            }
            // 401 gives Tertiary without logging. Every other status is logged and gives
            // Secondary.
            return if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                Destination.Tertiary()
            } else {
                FileLogger.instance.logConnectivity("[pingStaffStatus] Failed with code " + response.code() + ", message = " + response.message())
                Destination.Secondary()
            }
        } catch (e: IOException) {
            FileLogger.instance.logConnectivity("[pingStaffStatus] Fail with Exception : " + e.localizedMessage)
            return Destination.Secondary()
        }
    }

}
