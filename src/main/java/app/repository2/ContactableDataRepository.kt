/*
 * Merges contactable records from a remote API, stored through a DAO, with the device's phone
 * contacts, and exposes them as LiveData streams and lists filtered by rights and by the current
 * user's role type. loadContactables fetches the remote list, saves it and starts loadRights,
 * which fills rightsByRole in the background. The observers and isDisplayable read that map
 * whenever they run, so they see whatever rights have arrived by then. clearRoles reads device
 * contacts into two in-memory lists with negative ids, which observeRoles, getPhoneContactsAsync
 * and getRoleList add or return. ContactableUpdate notifications are parsed from JSON and saved
 * one record at a time.
 */
package app.repository2

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import api.ContactableApi
import app.dao.ContactDao
import app.executors.ExecutorProvider
import app.mapper.EntityMapper
import app.model.Choice2
import app.model.Contact
import app.model.ContactBase
import app.model.ContactableDetails
import app.model.Label
import app.model.Mode
import app.model.PhoneNumber
import app.model.ResidentContact
import app.model.Role
import app.model.StaffContact
import app.model.VisitorContact
import app.model2.ContactableData
import app.model2.ContactableDataDetails
import app.model2.ContactableGroup
import app.model2.ContactableLabel
import app.model2.ContactableRole
import app.model2.LabelData
import app.model2.PhoneNumberData
import app.model2.RoleData
import app.network.ApiClient
import app.repository.AppPreferences
import app.repository.RightsRepository
import app.repository.RoleRepository
import app.rights.ContactEntryChecker
import app.rights.ContactRightsChecker
import app.search.FileLogger
import com.google.gson.Gson
import com.google.gson.JsonParseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import notification.NotificationBase
import notification.NotificationType

/**
 * Implements RoleRepository over the DAO, the API and the device contacts provider. hasPhone and
 * shouldAppearAccordingToRights are applied only in observeRoleSummaries.
 */
class ContactableDataRepository(
    networkInstance: ApiClient,
    private val context: Context, private val personMapper: EntityMapper,
    private val executors: ExecutorProvider,
    private val contactableDao: ContactDao,
    private val preferencesRepository: AppPreferences,
    private val rightRepository: RightsRepository,
    private val hasPhone: ContactEntryChecker,
    private val shouldAppearAccordingToRights: ContactRightsChecker
) : RoleRepository {
    companion object {
        private val phoneContentUri: Uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI
        /**
         * Columns read per row in clearRoles; PHOTO_URI can be null for contacts without a
         * picture.
         */
        private val phoneProjection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.PHOTO_URI,
            ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER
        )
    }

    // Right ids, all denied until loadRights() has fetched them
    private val rightsByRole= mutableMapOf(1381 to false, 1471 to false, 1071 to false, 1211 to false, 1253 to false)
    /**
     * Retrofit service created once from the ApiClient; used by refreshContactableInfo and
     * loadContactables.
     */
    private val remoteApi = networkInstance.retrofit.create(ContactableApi::class.java)
    /**
     * Device contacts as ContactBase with ids -1, -2, and so on, replaced on each clearRoles call
     * that finds rows; empty before the first call.
     */
    private var phoneContactables = listOf<ContactBase>()
    /**
     * The same device contacts as data records with negative ids, returned by getRoleList.
     */
    private var contactables = listOf<ContactableDataDetails>()
    override fun getRole(id: Int): LiveData<StaffContact?> {
        // A null entity from the DAO stays null instead of being mapped.
        return Transformations.map(contactableDao.observeContact(id)) {
            it?.let { staff -> personMapper.toDetail(staff) }
        }
    }

    override fun getRoleSummary(id: Int): ContactBase? {
        // Returns null when the DAO has no summary for the id.
        contactableDao.getContactSummary(id)?.let{ phone -> return personMapper.toAppointmentState(phone)}
        return null
    }

    override fun getRolesByType(roleType: Int): LiveData<List<StaffContact>> {
        // Keeps stored contacts of type 2823 whose current role passes isDataRoleAllowed and whose
        // status is 2241, 2242 or 2244, then sorts them by name. The current role is the first
        // entry in roles whose id equals currentRoleId; if none matches, the contact is dropped.
        return Transformations.map(contactableDao.observeContactsByType(2823)) {
            it.filter{ contactable -> isDataRoleAllowed(preferencesRepository.currentRoleId, preferencesRepository.currentRoleType, contactable.roles.firstOrNull { role -> role.id == contactable.contactableData.currentRoleId })
                    && ( contactable.contactableData.status == 2241
                    || contactable.contactableData.status == 2242 || contactable.contactableData.status == 2244 ) }
                .map { contactable -> personMapper.toDetail(contactable) }.sortedWith(PersonNameComparator())
        }
    }

    /**
     * On a successful response with a body, saves the fetched record but keeps the
     * preferredContactPosition of any locally stored copy, so a refresh does not overwrite that
     * local value. Returns false for an unsuccessful response or a null body.
     */
    override suspend fun refreshContactableInfo(id: Int): Boolean {
        val response = remoteApi.getContactable(id)
        if (response.isSuccessful) {
            response.body()?.let { personDetails ->
                val original = contactableDao.getContact(id)
                contactableDao.saveContact(personDetails.run { original?.let { copy(preferredContactPosition = it.preferredContactPosition) } ?: this })
                return true
            }
        }
        return false
    }

    /**
     * Same lookup and mapping as getRoleSummary.
     */
    override fun getRoleDetails(id: Int): ContactBase? {
        contactableDao.getContactSummary(id)?.let { phone ->
            return personMapper.toAppointmentState(phone)
        }
        return null
    }

    /**
     * Reads only the stored summaries; the in-memory device contacts are not included.
     */
    override suspend fun getContactablesFromDB(): List<ContactableDetails> {
        return contactableDao.getAllContactSummaries().map { contactable -> personMapper.toScreenModel(contactable)}
    }

    /**
     * Returns the device contacts built by clearRoles, or an empty list if it has not run.
     */
    override fun getRoleList(): List<ContactableDetails> {
        return contactables.map { contactable -> personMapper.toScreenModel(contactable)}
    }

    override fun clearRoles() {
        // Selects phone rows that have a number and whose account_type does not contain ".SIM",
        // starred first and then by localized name. Each row triggers a second query, through
        // getPhoneNumbers, for that contact's numbers.
        val cursor: Cursor? = context.contentResolver.query(phoneContentUri, phoneProjection, Phone.HAS_PHONE_NUMBER + " = '1' AND account_type NOT LIKE '%.SIM%'", null, Phone.STARRED + " DESC , " + Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC")
        val contacts = mutableListOf<ContactBase>()

        // The lists are reassigned only when the cursor has rows; with a null or empty cursor the
        // previous lists are kept.
        if(cursor!=null && cursor.count>0) {
            while (cursor.moveToNext()) {
                val contactId = cursor.getString(cursor.getColumnIndex(Phone.CONTACT_ID))
                val name = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME))
                val photoUri = cursor.getString(cursor.getColumnIndex(Phone.PHOTO_URI))
                val phoneNumbers = getPhoneNumbers(contactId)
                val mainPhone = phoneNumbers.firstOrNull()
                contacts.add(Contact(-1, name, photoUri, phoneNumbers, mainPhone, emptyList()))
            }
            // Drops names containing a fixed substring, ignoring case, sorts by name and assigns
            // ids -1 - i, so the first contact gets -1 and the third -3. Each contact gets one
            // placeholder label with id -1.
            phoneContactables = contacts.filter{ item -> !item.name.contains("acmelink", true)}.sortedWith(ContactNameComparator()).mapIndexed{ i, it -> Contact(-1 - i, it.name, it.pictureUrl, it.phoneNumbers, it.phoneNumbers.firstOrNull(), listOf(Label(-1, "", null))) }
            // index post-decrements from -1, so the records get ids -1, -2, and so on in sorted
            // order. This list applies no name filter, so it can be longer than phoneContactables.
            var index = -1
            contactables = contacts.sortedWith(ContactNameOrderComparator()).map{ it ->
                ContactableDataDetails(ContactableData(
                    id = index--,
                    displayName = it.name,
                    type = 2821,
                    picture = it.pictureUrl,
                    phoneNumbers = it.phoneNumbers.map{ phoneNumber -> PhoneNumberData(-1, phoneNumber.number ?: "", "", true, 22070)},
                    groupIds = emptyList(),
                    roleIds = emptyList()
                ), emptyList(), emptyList(), listOf(LabelData(id = -1, displayName = "", contactsIds = emptyList())))
            }
        }
        // Closes the cursor also when it had no rows.
        cursor?.close()
    }

    override fun observeRoleSummaries(): LiveData<List<ContactBase>> {
        // Keeps stored contacts whose preferredContactPosition is not -1 and maps them. It then
        // keeps only those hasPhone accepts and that shouldAppearAccordingToRights allows under
        // the current rightsByRole.
        return Transformations.map(contactableDao.observeAllContacts()) { items -> items.filter { contactable -> contactable.contactableData.preferredContactPosition != -1 }.map{ contactable -> personMapper.toAppointmentState(contactable)}.filter{ contact -> hasPhone.hasEntries(contact) && shouldAppearAccordingToRights.hasRight(rightsByRole, contact) } }
    }

    override fun observeRole(id: Int): LiveData<ContactBase?> {
        return Transformations.map(contactableDao.observeContact(id)) { entity -> entity?.let{ it -> personMapper.toAppointmentState(it)} }
    }

    /**
     * Runs on the main executor: loads the current user's stored record, converts newStatus
     * through toCallStatus and saves only the status field. Nothing is saved if the user has no
     * record.
     */
    override fun saveRole(newStatus: Choice2) {
        executors.mainExecutor.execute {
            val userId = preferencesRepository.getUserId()
            contactableDao.getContact(userId)?.let { profile ->
                val newData = personMapper.toCallStatus(newStatus, null)
                contactableDao.saveContact(profile.copy(status = newData.status))
            }
        }
    }

    override fun addRole(notification: NotificationBase) {
        // Other notification types are ignored. A JsonParseException is logged and that
        // notification is dropped without saving.
        if (notification.type == NotificationType.ContactableUpdate) {
            try {
                val data = parseNotification(notification)
                val contactableGroups = data.groupIds.map { value -> ContactableGroup(data.id, value)   }
                val contactableRoles = data.roleIds.map { value -> ContactableRole(data.id, value)   }
                contactableDao.saveOne(data)
            } catch (error: JsonParseException) {
                FileLogger.logNotification("[ContactableDataRepository] Error parsing contactable notification : $error")
            }
        }
    }

    override fun findRole(id: Int): ContactBase? {
        // Returns null both when no summary exists and when the summary has no phone numbers.
        contactableDao.getContactSummary(id)?.let { person ->
            if (person.contactableData.phoneNumbers.isNotEmpty()) return personMapper.toAppointmentState(person)
        }
        return null
    }

    override fun observeRoles(): LiveData<List<ContactBase>> {
        // Keeps stored contacts with at least one phone number. Those of type 2823 must also pass
        // isDataRoleAllowed on their current role; other types pass without that check. Device
        // contacts are appended only if right 1253 is true at the moment of each emission.
        return Transformations.map(contactableDao.observeAllContacts()) { items -> items.filter{ contactable -> contactable.contactableData.phoneNumbers.isNotEmpty() && (contactable.contactableData.type != 2823 || isDataRoleAllowed(preferencesRepository.currentRoleId, preferencesRepository.currentRoleType, contactable.roles.firstOrNull { role -> role.id == contactable.contactableData.currentRoleId }))}.map{ contactable -> personMapper.toAppointmentState(contactable)}.toMutableList().apply {
            if (rightsByRole[1253] == true) addAll(phoneContactables)
        }
        }
    }

    override fun getRoleCount(): Int {
        // Returns the current user's stored status, or 2241 when no record exists.
        return contactableDao.getContact(preferencesRepository.getUserId())?.status ?: 2241
    }

    override suspend fun getPhoneContactsAsync(): List<ContactBase> {
        // Stored summaries come first, then device contacts, and both are filtered by
        // isDisplayable. Any Contact instance passes, which includes every entry of
        // phoneContactables.
        return (contactableDao.getAllContactSummaries().map { contactable -> personMapper.toAppointmentState(contactable)} + phoneContactables).filter{ contact -> isDisplayable(contact)}
    }

    override suspend fun loadContactables(): Boolean {
        val response = remoteApi.getContactables()
        // An unsuccessful response is logged and returns false before rights are loaded, so
        // rightsByRole keeps its previous values.
        if (!response.isSuccessful) {
            FileLogger.logRest("loadContactable failed : " + response.message())
            return false
        }
        val groups = mutableListOf<ContactableGroup>()
        val roles = mutableListOf<ContactableRole>()
        val labels = mutableListOf<ContactableLabel>()
        loadRights()
        val contactables = mutableListOf<ContactableData>()
        response.body()?.let {
            // Items of type 2826 are skipped; all others are written in a single saveContacts
            // call. A null body returns false and saves nothing.
            for (contactableItem in it.filter { item -> item.type != 2826 }) {
                val contactable = contactableItem
                groups.addAll(contactable.groupIds.map { value -> ContactableGroup(contactable.id, value)})
                roles.addAll(contactable.roleIds.map { value -> ContactableRole(contactable.id, value)})
                labels.addAll(contactable.labelIds.map { value -> ContactableLabel(contactable.id, value)})
                contactables.add(contactableItem)
            }
            contactableDao.saveContacts(contactables)
            return true
        }
        return false
    }

    // Fetches every right in the background, without waiting for the result
    private suspend fun loadRights() {
        // Each key is overwritten with the result of hasRightNow on the IO dispatcher. The key set
        // stays fixed, so only the values change.
        GlobalScope.launch(Dispatchers.IO) {
            for (right in rightsByRole.keys) {
                rightsByRole[right] = rightRepository.hasRightNow(right)
            }
        }
    }

    private fun parseNotification(notification: NotificationBase): ContactableData {
        // When the parsed displayName is empty, the stored record's name, if one exists, is copied
        // in, so an update without a name does not blank it.
        val contactable = Gson().fromJson(notification.content, ContactableData::class.java)
        if (contactable.displayName.isEmpty()) {
            contactableDao.getContact(contactable.id)?.displayName?.let { return contactable.copy(displayName = it) }
        }
        return contactable
    }

    private fun readPhoneNumbers(phonesCursor: Cursor): List<PhoneNumber> {
        val phoneNumbers = mutableListOf<PhoneNumber>()
        // Walks from the first row until past the last, reading TYPE and NUMBER. An empty cursor
        // gives an empty list. The cursor is not closed here; getPhoneNumbers closes it.
        if (phonesCursor.moveToFirst()) {
            val typeIndex = phonesCursor.getColumnIndex(Phone.TYPE)
            val valueIndex = phonesCursor.getColumnIndex(Phone.NUMBER)

            while (!phonesCursor.isAfterLast) {
                val typeId = phonesCursor.getInt(typeIndex)
                // Turns the numeric type into the platform's localized label; a null label becomes
                // "".
                val phoneType = getPhoneTypeLabel(context, typeId) ?: ""
                val value = phonesCursor.getString(valueIndex)
                phoneNumbers.add(PhoneNumber(number = value, description = phoneType, visibility = 22070))
                phonesCursor.moveToNext()
            }
        }
        return phoneNumbers
    }

    private fun getPhoneNumbers(contactId: String): List<PhoneNumber> {
        // Queries one contact's numbers with the primary number first, so the caller's firstOrNull
        // picks the primary one. A null cursor gives an empty list.
        val cursor = context.contentResolver.query(phoneContentUri, arrayOf(Phone.CONTACT_ID,Phone.TYPE,Phone.NUMBER),
            Phone.CONTACT_ID + " = ?", arrayOf(contactId), Phone.IS_PRIMARY + " DESC")
        val result = cursor?.let{ readPhoneNumbers(it)} ?: emptyList<PhoneNumber>()
        cursor?.close()
        return result
    }

    /**
     * Looks up the standard label resource for the phone type and returns its string.
     */
    private fun getPhoneTypeLabel(context: Context, typeId: Int): String? = context.resources.getString(Phone.getTypeLabelResource(typeId))

    private fun isDisplayable(contactable: ContactBase): Boolean {
        // A StaffContact also needs isRoleAllowed to accept its role. Right 1071 is not checked
        // here, and any other subtype returns false.
        if (contactable is Contact) return true
        else if (contactable is StaffContact && rightsByRole[1381] == true && isRoleAllowed(preferencesRepository.currentRoleId, preferencesRepository.currentRoleType, contactable.role)) return true
        else if (contactable is VisitorContact && rightsByRole[1471] == true) return true
        else if (contactable is ResidentContact && rightsByRole[1211] == true) return true
        return false
    }

    // Whether the current user's role may see a contact holding the given role
    private fun isRoleAllowed(currentRoleId: Int, currentRoleType: Int, roleToCheck: Role?): Boolean {
        // A missing role is never allowed.
        roleToCheck ?: return false
        // Branches are checked in order: type 2901 sees every role, 2903 any non-Idle role, and
        // 2905 roles that are neither Idle nor Ready. A user of type 2902 or role id 356 sees Busy
        // roles and role 356. Example: a user of type 2903 checking a Busy role gets true from the
        // second branch.
        return when {
            currentRoleType == 2901 -> true
            currentRoleType == 2903 && roleToCheck.type !is Mode.Idle -> true
            currentRoleType == 2905 && roleToCheck.type !is Mode.Idle
                    && roleToCheck.type !is Mode.Ready -> true
            (currentRoleType == 2902 || currentRoleId == 356)
                    && (roleToCheck.type is Mode.Busy || roleToCheck.id == 356) -> true
            else ->  false
        }
    }

    /**
     * Same rules as isRoleAllowed but on the stored numeric role type: 2901 takes Idle's place,
     * 2903 Ready's and 2902 Busy's. Example: for a user of type 2905, a role of type 2903 fails
     * every branch, while a role of type 2902 passes the third.
     */
    private fun isDataRoleAllowed(currentRoleId: Int, currentRoleType: Int, roleToCheck: RoleData?): Boolean {
        roleToCheck ?: return false
        return when {
            currentRoleType == 2901 -> true
            currentRoleType == 2903 && roleToCheck.type != 2901 -> true
            currentRoleType == 2905 && roleToCheck.type != 2901
                    && roleToCheck.type != 2903 -> true
            (currentRoleType == 2902 || currentRoleId == 356)
                    && (roleToCheck.type == 2902 || roleToCheck.id == 356) -> true
            else ->  false
        }
    }
    /**
     * Orders staff by name using compareValues, so a null name sorts before any non-null one.
     */
    class PersonNameComparator : Comparator<StaffContact> {
        override fun compare(o1: StaffContact, o2: StaffContact) = compareValues(o1.name, o2.name)
    }

    /**
     * Same null-first name ordering for any ContactBase; used for phoneContactables in clearRoles.
     */
    class ContactNameComparator : Comparator<ContactBase> {
        override fun compare(o1:ContactBase, o2: ContactBase) = compareValues(o1.name, o2.name)
    }

    /**
     * Same ordering as ContactNameComparator; used to sort the contactables records in clearRoles.
     */
    class ContactNameOrderComparator : Comparator<ContactBase> {
        override fun compare(o1: ContactBase, o2: ContactBase) = compareValues(o1.name, o2.name)
    }

}
