/*
 * Holds an editable draft of a resident for the edit screens and passes loads and saves to
 * injected use cases, each of which returns LiveData wrapped in Resource. The draft lives in
 * `resident`, and each setter swaps it for a `copy` with one or more fields changed. As a result,
 * the draft must be assigned before any edit, and while it is null every setter does nothing. The
 * phone, smartwatch and tag helpers also keep the main phone and `mainTagId` consistent with their
 * lists. The name and room fields of the draft feed the notice text that `postNoticeText`
 * publishes through `noticeLiveData`.
 */
package app.resident

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ch.nornetor.motica.care.R
import app.core.ActionResult
import app.core.Resource
import app.location.LocationLiveData
import app.model.AccessRight
import app.model.AlarmSettings
import app.model.AlarmSourceToastInfo
import app.model.Resident2
import app.model.Group
import app.model.Location
import app.model.PhoneNumber
import app.model.Resident
import app.model.ResidentTags
import app.model.Smartwatch
import app.repository.AppPreferences
import app.repository.DeviceRepository
import app.repository.LocationRepository
import app.repository.PictureRepository
import app.repository.UserProfileSource
import app.search.TagUtil
import app.tag.TagV2
import app.usecase3.LocationSearch
import app.usecase3.LocationSearchViewModel
import app.usecase3.NfcEventByUid
import app.usecase3.NfcEventLiveViewModel
import app.usecase3.NfcEventViewModel
import app.usecase3.PersonNameCheck
import app.usecase3.RadioStatusViewModel
import app.usecase3.ResidentViewModel
import app.usecase3.RightStateUseCase
import app.usecase3.SmartwatchViewModel
import app.usecase3.TagViewModel
import alarm.picture.AlarmSettingProvider
import resident.usecase.AccessRightsLoader
import resident.usecase.AdminResidentDeleter
import resident.usecase.AdminResidentListLoader
import resident.usecase.AdminResidentLoader
import resident.usecase.AdminResidentProfileLoader
import resident.usecase.AdminResidentSaver
import resident.usecase.AdminResidentSummaryLoader
import resident.usecase.AdminResidentUpdater
import resident.usecase.ResidentByIdLoader
import resident.usecase.ResidentListLoader
import resident.usecase.ResidentLoader
import resident.usecase.ResidentProfileLoader
import resident.usecase.ResidentSummaryListLoader
import tag.Tag2
import tags.GetRadioScheduleUseCase
import tags.GetRadioStatusUseCase
import ui.PictureCropViewModel
import java.util.regex.Pattern

/**
 * The picture, device, name-check and scanned-tag dependencies are not stored here; they are
 * handed straight to `PictureCropViewModel`, which supplies `clearFiles` and `getEnumName`.
 */
class ResidentEditViewModel(
    private val getResidentInfosUseCase: ResidentLoader,
    private val updateResidentInfosUseCase: AdminResidentUpdater,
    private val getTagByRadioIdUseCase: TagViewModel,
    private val getSmartwatchByUidUseCase: SmartwatchViewModel,
    private val getCurrentNfcTagUseCase: NfcEventViewModel,
    private val getCurrentNfcSmartwatchUseCase: NfcEventLiveViewModel,
    private val getDefaultAccessRightsUseCase: AccessRightsLoader,
    private val getAdminResidentUseCase: ResidentByIdLoader,
    private val createResidentUseCase: AdminResidentLoader,
    private val updateResidentGroupsUseCase: AdminResidentSummaryLoader,
    private val getResidentGroupsUseCase: ResidentSummaryListLoader,
    private val getResidentTagsUseCase: ResidentProfileLoader,
    private val updateResidentTagsUseCase: AdminResidentProfileLoader,
    private val getResidentAccessUseCase: ResidentListLoader,
    private val updateResidentAccessUseCase: AdminResidentListLoader,
    private val archiveResidentUseCase: ResidentViewModel,
    private val updateResidentBaseInfoUseCase: AdminResidentSaver,
    private val updateResidentSettingsUseCase: AdminResidentDeleter,
    private val preferencesRepository: AppPreferences,

    pictureRepository: PictureRepository,

    enumRepository: DeviceRepository,
    private val generalSettingRepository: UserProfileSource,
    private val alarmSettingsRepository: LocationRepository,
    private val getLocations: LocationSearch,
    private val getAvailableRooms: LocationSearchViewModel,
    private val hasRightUseCase: RightStateUseCase,
    private val getAlarmSourceToastInfoByUidUseCase: NfcEventByUid,
    nameExistsUseCase: PersonNameCheck,
    getScannedTag: GetRadioStatusUseCase,
    private val getTagV2: GetRadioScheduleUseCase,
    private val getLocalLocation: LocationLiveData,
    private val canAssignTag: RadioStatusViewModel,
    private val getLocalAlarmSetting: AlarmSettingProvider,
) : PictureCropViewModel(
    pictureRepository,
    enumRepository,
    nameExistsUseCase,
    getScannedTag
) {

    // These are the two type codes that the sensor-only branch of `isRelevantTag` checks. That
    // branch compares literals rather than reading this list, so editing one does not change the
    // other.
    val sensorTagTypes = listOf(2940, 2939)
    // Only `markChanged` writes this flag, and nothing in this class resets it to false.
    private var changed: Boolean = false
    val noticeLiveData = MutableLiveData<String>()
    val flagLiveData = MutableLiveData<Boolean>()
    var pendingRadioId: String? = null
    // The working copy that every edit replaces. It stays null until the caller assigns a loaded
    // or new resident.
    var resident: Resident? = null
    // Paging and search state of the admin list that the success screen resets.
    val pagingFlag = MutableLiveData<Boolean>()
    val searchText = MutableLiveData<String>()

    /** Drops the picture files left by a finished edit. */
    fun refresh() {
        clearFiles()
    }
    fun loadResidentInfos(id: Int): LiveData<Resource<Resident>> {
        return getResidentInfosUseCase.load(id)
    }

    fun markChanged() {
        changed = true
    }

    fun isChanged(): Boolean {
        return changed
    }

    fun isAdminModeEnabled(): Boolean {
        return preferencesRepository.isAdminMode()
    }

    fun isReadOnlyMode(): Boolean {
        return preferencesRepository.isReadOnly()
    }


    fun canAssignTag(radioId: String): LiveData<Resource<Boolean>> {
        return canAssignTag.getRadioStatus(radioId, 2822)

    }

    fun isFeatureActive(): Boolean {
        return preferencesRepository.isFeatureActive()
    }

    fun isSingleResidentModeEnabled(): Boolean {
        return preferencesRepository.isSingleResidentMode()
    }

    fun getCurrentTag(): MutableLiveData<Tag2?> {
        return getCurrentNfcTagUseCase.getNfcEvent()
    }


    fun getCurrentSmartwatch(): MutableLiveData<Smartwatch?> {
        return getCurrentNfcSmartwatchUseCase.getNfcEvents()
    }

    fun loadTagV2(radioId: String): LiveData<Resource<TagV2>> {
        return getTagV2.getRadioSchedule(radioId)
    }


    fun loadAlarmSourceToastInfo(uid: String): LiveData<Resource<AlarmSourceToastInfo?>> {
        return getAlarmSourceToastInfoByUidUseCase.getNfcEvent(uid)
    }


    fun setPersonalInfo(firstName: String, lastName: String, room: String) {
        // Like the other setters in this class, this builds a new `copy` and leaves the draft null
        // if no resident has been assigned yet.
        resident = resident?.copy(firstName = firstName, lastName = lastName, roomNumber = room)
    }

    fun setDisplayName(displayName: String) {
        resident = resident?.copy(name = displayName)
    }

    fun setEnabled(enabled: Boolean) {
        resident = resident?.copy(serviceCall = enabled)
    }

    // Orders phone numbers by ascending id so that `addPhoneNumber` keeps the secondary list
    // stable.
    private class PhoneNumberComparator : Comparator<PhoneNumber> {
        override fun compare(o1: PhoneNumber, o2: PhoneNumber): Int {
            return compareValues(o1.id, o2.id)
        }
    }

    // The first number added to a resident with no main phone and an empty list becomes the main
    // phone. Any later number goes into `phoneNumbers`, which is then re-sorted by id. If
    // `phoneNumbers` is null, nothing is added.
    fun addPhoneNumber(phoneNumber: PhoneNumber) {
    val phones = resident?.phoneNumbers
    if (phones != null) {
        if (resident?.mainPhone == null && phones.isEmpty()) {
            resident = resident?.copy(mainPhone = phoneNumber)
        } else {
            // This branch is also taken when there is no main phone but the list is not empty, so
            // the new number joins the list and the main phone stays null.
            val newPhones = phones.toMutableList()
            newPhones.add(phoneNumber)
            resident = resident?.copy(phoneNumbers = newPhones.sortedWith(PhoneNumberComparator()))
        }
    }
}

    // Swaps roles: the chosen number leaves the list and the previous main phone is appended to
    // it. For example, main A with list [B, C] becomes main B with list [C, A], and the list is
    // not re-sorted.
    fun setMainPhone(newMainPhone: PhoneNumber) {
        val current = resident
        if (current != null) {
            val mainPhone = current.mainPhone
            val list = current.phoneNumbers.orEmpty().toMutableList()
            list.remove(newMainPhone)
            if (mainPhone != null) {
                list.add(mainPhone)
            }
            resident = current.copy(
                mainPhone = newMainPhone,
                phoneNumbers = list
            )
        }
    }


    // When the old number is not the main phone, the replacement goes through `addPhoneNumber`. It
    // therefore lands in the sorted list, or becomes the main phone if the list is now empty and
    // no main phone is set.
    fun replaceMainPhone(oldPhone: PhoneNumber, newPhone: PhoneNumber) {
        if (resident?.mainPhone == oldPhone) {
            resident = resident?.copy(mainPhone = newPhone)
        } else {
            removePhoneNumber(oldPhone)
            addPhoneNumber(newPhone)
        }
    }

    // `phones` is read before the main phone is cleared, so the promotion below uses the list as
    // it was before this call.
    fun removePhoneNumber(phoneNumber: PhoneNumber) {
        val phones = resident?.phoneNumbers
        if (phoneNumber == resident?.mainPhone) {
            resident = resident?.copy(mainPhone = null)
            if (phones != null && phones.isNotEmpty()) {
                // Because the main phone was just set to null, `setMainPhone` removes this first
                // entry from the list without adding anything back. For example, removing main A
                // from list [B, C] leaves main B with list [C].
                setMainPhone(phones.first())
            }
        } else if (phones != null) {
            val newPhones = phones.toMutableList()
            newPhones.remove(phoneNumber)
            resident = resident?.copy(phoneNumbers = newPhones)
        }
    }

    // Duplicate detection depends on `Smartwatch` equality. An already-present watch returns a
    // failure with the already-attributed message, and the draft is left unchanged.
    fun addSmartwatch(context: Context, smartwatch: Smartwatch): ActionResult {
        val watches = resident?.smartwatches
        if (watches != null) {
            val newWatches = watches.toMutableList()
            return if (!newWatches.contains(smartwatch)) {
                newWatches.add(smartwatch)
                resident = resident?.copy(smartwatches = newWatches)
                ActionResult.success()
            } else {
                ActionResult.failure(context.getString(R.string.TRANSLATION_NEWAPP_ERROR_TAG_ALREADY_ATTRIBUTED))
            }
        }
        // This line is reached only when the resident or its smartwatch list is null.
        return ActionResult.failure(context.getString(R.string.TRANSLATION_NEWAPP_ADMIN_STAFF_TAG_TOAST_ERROR_ADDING_BADGE))
    }

    // Returns false without changing anything when there is no resident or list, or when the watch
    // is not in the list.
    fun removeSmartwatch(smartwatch: Smartwatch): Boolean {
        val watches = resident?.smartwatches
        if (watches != null) {
            val newWatches = watches.toMutableList()
            if (newWatches.contains(smartwatch)) {
                newWatches.remove(smartwatch)
                resident = resident?.copy(smartwatches = newWatches)
                return true
            }
        }
        return false
    }

    // Fails without changing anything when there is no resident or the tag list is null. Otherwise
    // the tag is always added, and the main tag id is recomputed.
    fun addTag(context: Context, tag: Tag2): ActionResult {
        val r = resident
        if (r == null) {
            return ActionResult.failure(context.getString(R.string.TRANSLATION_NEWAPP_ADMIN_STAFF_TAG_TOAST_ERROR_ADDING_BADGE))
        }

        val newTags = r.tags?.toMutableList()
            ?: return ActionResult.failure(context.getString(R.string.TRANSLATION_NEWAPP_ADMIN_STAFF_TAG_TOAST_ERROR_ADDING_BADGE))

        // The radio id is passed through `TagUtil.parseRadioId` before the tag is stored, so the
        // stored tag can differ from the argument in that field.
        val normalizedTag = tag.copy(radioId = TagUtil.parseRadioId(tag.radioId))
        newTags.add(normalizedTag)

        // This call runs before `resident` is reassigned. `resolveTagId` therefore compares the
        // current main tag against the old tag list, not against `newTags`.
        val mainTagId = resolveTagId(normalizedTag)
        resident = resident?.copy(
            tags = newTags,
            mainTagId = mainTagId
        )

        // A tag with id -1 is still kept in the draft, but the caller receives a warning instead
        // of success.
        if (normalizedTag.id == -1) {
            return ActionResult.warning(
                context.getString(R.string.TRANSLATION_NEWAPP_ADMIN_RESIDENT_TAG_TOAST_NOT_KNOWN)
            )
        }

        return ActionResult.success()
    }

    // Keeps the current main tag while it is still assigned, otherwise falls back to the given tag if it qualifies.
    private fun resolveTagId(tag: Tag2): Int {
        // A draft with no resident or no tags counts as an empty list here, and a missing main tag
        // id is read as -1.
        val existingTags = resident?.tags.orEmpty()
        var newId = -1
        val mainTagId = resident?.mainTagId ?: -1

        // The current main tag is kept only if its id is positive and a tag with that id is in the
        // list. For example, main 7 with tags [3, 7] stays 7. If the main tag is -1, a relevant
        // tag with id 12 yields 12, and an irrelevant one yields -1.
        if (mainTagId > 0 && existingTags.any { it.id == mainTagId }) {
            newId = mainTagId
        }

        if (newId == -1 && isRelevantTag(tag)) {
            newId = tag.id
        }

        return newId
    }

    fun removeTag(tag: Tag2): Boolean {
        val r = resident
        if (r == null) return false

        val oldTags = r.tags?.toMutableList() ?: return false
        if (!oldTags.contains(tag)) return false

        oldTags.remove(tag)

        val mainTagId = r.mainTagId
        // The comparison is by id. Removing an unknown tag (id -1) while the main id is also -1
        // therefore takes the reselection path below.
        if (tag.id != mainTagId) {
            resident = resident?.copy(
                tags = oldTags,
                mainTagId = mainTagId
            )
            return true
        }

        // Clearing `mainTagId` first stops `resolveTagId` from keeping the removed id, so each
        // remaining tag is judged only by `isRelevantTag`.
        resident = resident?.copy(
            tags = oldTags,
            mainTagId = -1
        )

        var newId = -1
        // The first remaining tag, in list order, that yields an id other than -1 becomes the main
        // tag. If none qualifies, the main tag stays -1.
        for (t in oldTags) {
            val currentId = resolveTagId(t)
            if (currentId != -1) {
                newId = currentId
                break
            }
        }

        resident = resident?.copy(mainTagId = newId)
        return true
    }

    // Sensor-only mode accepts only sensor tag types; otherwise only tag types usable as a main tag.
    fun isRelevantTag(tag: Tag2, isSensorOnly: Boolean = false): Boolean {
        // In sensor-only mode `alarmType` is ignored, and only the two sensor type codes qualify.
        return when {
            isSensorOnly -> tag.type == 2939 || tag.type == 2940
            tag.type == 2930 || tag.type == 2943 -> true
            tag.alarmType == 2505 -> true
            else -> false
        }
    }

    fun saveBaseInfo(adminResident: Resident): LiveData<Resource<Void>> {
        return updateResidentBaseInfoUseCase.load(adminResident)
    }

    fun saveSettings(adminResident: Resident): LiveData<Resource<Void>> {
        return updateResidentSettingsUseCase.load(adminResident)
    }

    fun setNotifyEnabled(enabled: Boolean) {
        resident = resident?.copy(tamperAlarm = enabled)
    }

    fun setAccessRights(list: List<AccessRight>) {
        resident = resident?.copy(accessRights = list)
    }

    fun setAccessRightsList(accessRights: List<AccessRight>) {
        resident = resident?.copy(accessRights = accessRights)
    }

    fun loadTagByRadioId(radioId: String): LiveData<Resource<Tag2>> {
        return getTagByRadioIdUseCase.getTagByRadioId(radioId)
    }

    fun loadAdminResident(id: Int): LiveData<Resource<Resident>> {
        return getAdminResidentUseCase.load(id)
    }

    fun updateResidentTags(adminResident: Resident): LiveData<Resource<ResidentTags>> {
        return updateResidentTagsUseCase.load(adminResident)
    }
    fun updateResidentAccessRights(adminResident: Resident): LiveData<Resource<List<AccessRight>>> {
        return updateResidentAccessUseCase.load(adminResident)
    }
    fun updateResidentInfos(adminResident: Resident): LiveData<Resource<Resident>> {
        return updateResidentInfosUseCase.load(adminResident)
    }


    fun createResident(adminResident: Resident): LiveData<Resource<Resident>> {
        return createResidentUseCase.load(adminResident)
    }

    fun updateResidentGroups(adminResident: Resident): LiveData<Resource<List<Group>>> {
        return updateResidentGroupsUseCase.load(adminResident)
    }

    // Clears the room selection to -1, empties the picture URL and deletes the cropped picture
    // files, but keeps the rest of the draft.
    fun resetState() {
        resident = resident?.copy(roomLocationId = -1, pictureUrl = "")
        clearFiles()
    }

    fun loadDefaultAccessRights(): LiveData<Resource<List<AccessRight>>> {
        return getDefaultAccessRightsUseCase.load()
    }

    fun getLocalAlarmSetting(id: Int): AlarmSettings? {
        return getLocalAlarmSetting.getAlarmSetting(id)
    }

    fun getLocalLocation(id: Int): LiveData<Location?>? {
        return getLocalLocation.observeLocation(id)
    }

    // Fills first-name, last-name and room placeholders of the notice template.
    private fun formatNoticeText(): String {
        // The template comes from `generalSettingRepository`, and the placeholders in it are
        // filled from the current draft. A missing resident or missing name yields an empty
        // string.
        var text = generalSettingRepository.getUserPhone()
        // A first-name placeholder is `%`, then `f` or `F`, then a digit or `x`, such as `%F3` or
        // `%fx`. `applyNameFormat` receives the matched token together with the name.
        val matcher = Pattern.compile("%[fF][\\dx]").matcher(text)
        var fName: String = resident?.firstName ?: ""
        if (matcher.find()) {
            val group = matcher.group(0)
            if (group != null) {
                // Only the first matched token is formatted, but `replace` swaps every occurrence
                // of that exact token. A different first-name token elsewhere stays unchanged.
                text = text.replace(group, applyNameFormat(group, fName), false)
            }
        }

        val matcher2 = Pattern.compile("%[lL][\\dx]").matcher(text)
        var lName: String = resident?.lastName ?: ""
        if (matcher2.find()) {
            val group2 = matcher2.group(0)
            if (group2 != null) {
                text = text.replace(group2, applyNameFormat(group2, lName), false)
            }
        }

        // The room placeholder is a single letter after `%`, one of `r`, `R` or `K`, and it is
        // handed to `formatRoomName` together with the draft's `room`.
        val matcher3 = Pattern.compile("%[rRK]").matcher(text)
        val room = resident?.room ?: ""
        if (matcher3.find()) {
            val group3 = matcher3.group(0)
            if (group3 != null) {
                text = text.replace(group3, formatRoomName(group3, room), false)
            }
        }
        return text
    }

    fun postNoticeText() {
        // Assigns `value` directly, so this call must be made on the main thread.
        noticeLiveData.value = formatNoticeText()
    }

    fun loadResidentGroups(adminResident: Resident): LiveData<Resource<List<Group>>> {
        return getResidentGroupsUseCase.load(adminResident.id)
    }


    fun setSensorOnly(sensorOnly: Boolean) {
        resident = resident?.copy(realTimeLocalization = sensorOnly)
    }

    fun loadSmartwatch(uid: String): LiveData<Resource<Smartwatch>> {
        return getSmartwatchByUidUseCase.getSmartwatch(uid)
    }

    fun setGroups(groups: List<Group>) {
        resident = resident?.copy(groups = groups)
    }


    fun loadResidentTags(adminResident: Resident): LiveData<Resource<ResidentTags>> {
        return getResidentTagsUseCase.load(adminResident.id)
    }

    fun hasNameAndRoom(): Boolean {
        // Returns true only when both the first and the last name of the draft are non-null and
        // non-empty, and false when there is no resident.
        return (!resident?.firstName.isNullOrEmpty() && !resident?.lastName.isNullOrEmpty())
    }


    fun loadResidentAccess(adminResident: Resident): LiveData<Resource<List<AccessRight>>> {
        return getResidentAccessUseCase.load(adminResident.id)
    }

    fun archiveResident(adminResident: Resident): LiveData<Resource<Resident2>> {
        return archiveResidentUseCase.getResident(adminResident.id)
    }



    fun setAdminEnabled(enabled: Boolean) {
        resident = resident?.copy(limitedEscort = enabled)
    }


    fun setGroupId(groupId: Int) {
        resident = resident?.copy(pictureId = groupId)
    }

    fun setLocationId(locId: Int) {
        resident = resident?.copy(roomLocationId = locId)
    }

    fun setMainTagId(mainTagId: Int) {
        resident = resident?.copy(mainTagId = mainTagId)
    }

    fun getAlarmTypeName(alarmType: Int): String? {
        // The display name of a location found under this id wins. If no location is found, or it
        // has no name, the inherited enum name is returned instead.
        val source = alarmSettingsRepository.getLocation(alarmType)
        val name = source?.name
        if (name != null) {
            return name
        }
        return getEnumName(alarmType)
    }

    fun loadRooms(roomLocationId: Int?): LiveData<Resource<List<Location>>> {
        // Both paths search with an empty query. Only the room-selection path also takes the
        // current room id, and the preference decides which use case serves the list.
        return if (preferencesRepository.isRoomSelectionEnabled()) {
            getAvailableRooms.getLocations("", roomLocationId)
        } else {
            getLocations.searchLocations("")
        }
    }
    fun hasRight(rightId: Int): LiveData<Boolean> {
        return hasRightUseCase.getRightState(rightId)
    }

    fun setPictureUri(uri: String) {
        resident = resident?.copy(pictureUrl = uri)
    }
}
