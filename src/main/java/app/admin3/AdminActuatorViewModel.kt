/*
 * Holds a mutable draft actuator (adminActuator) and otherwise forwards calls to the injected use
 * cases, repositories and observers, mostly returning their results unchanged. Each draft setter
 * replaces the draft with a copy of itself, so edits do nothing until setAdminActuator supplies a
 * non-null draft. Adding and removing tags also keeps mainTagId pointing at a tag still in the
 * list, through resolveTagId and isAdminTag.
 */
package app.admin3

import android.content.Context
import androidx.lifecycle.LiveData
import app.model.ActuatorDetails
import app.model.ActuatorEdition
import app.model.AdminActuatorBaseInfo
import app.actuator.usecase.ActuatorUseCaseSpareOne
import app.actuator.usecase.ObserveActuatorByIdUseCase
import app.actuator.usecase.ObserveActuatorDetailUseCase
import app.actuator.usecase.ObserveActuatorStatusUseCase
import app.actuator.usecase.ObserveActuatorTagsUseCase
import app.actuator.usecase.UpdateActuatorGroupsUseCase
import app.actuator.usecase.UpdateAdminActuatorTagsUseCase
import app.actuator.usecase.UpdateAdminActuatorUseCase
import app.core.ActionResult
import app.core.Resource
import app.location.LocationLiveData
import app.model.Group
import app.model.Location
import app.repository.LocationRepository
import app.repository.AppPreferences
import app.repository.DeviceRepository
import app.repository.PictureRepository
import app.search.TagUtil
import app.usecase3.GroupsUseCase
import app.usecase3.LocationSearchViewModel
import app.usecase3.LocationSearchViewModel2
import app.usecase3.LocationUseCase
import app.usecase3.NfcEventByUid
import app.usecase3.NfcEventViewModel
import app.usecase3.PersonNameCheck
import app.usecase3.RadioStatusViewModel
import app.usecase3.TagViewModel
import alarm.picture.AlarmSettingProvider
import ch.nornetor.motica.care.R
import tag.Tag2
import tags.GetRadioScheduleUseCase
import tags.GetRadioStatusUseCase
import ui.PictureCropViewModel

class AdminActuatorViewModel(
    private val alarmSettingsRepository: LocationRepository,
    private val createActuator: ObserveActuatorStatusUseCase,
    private val getActuator: ObserveActuatorByIdUseCase,
    private val updateGroups: UpdateActuatorGroupsUseCase,
    private val updateLocation: ActuatorUseCaseSpareOne,
    private val updateBaseInfo: UpdateAdminActuatorUseCase,
    private val getTags: ObserveActuatorTagsUseCase,
    private val updateTags: UpdateAdminActuatorTagsUseCase,
    private val getCurrentNfcTag: NfcEventViewModel,
    private val getTagByRadioId: TagViewModel,
    private val getLocation: LocationUseCase,
    private val getGroups: GroupsUseCase,
    private val archiveActuator: ObserveActuatorDetailUseCase,
    private val getLocations: LocationSearchViewModel2,
    private val getAvailableRooms: LocationSearchViewModel,
    private val preferencesRepository: AppPreferences,
    private val getAlarmSourceToastInfoByUidUseCase: NfcEventByUid,
    private val getLocalAlarmSetting: AlarmSettingProvider,
    enumRepository: DeviceRepository,
    nameExistsUseCase: PersonNameCheck,
    pictureRepository: PictureRepository,
    getScannedTag: GetRadioStatusUseCase,
    private val getTagV2: GetRadioScheduleUseCase,
    private val getTag: TagViewModel,
    private val getLocalLocation: LocationLiveData,
    private val canAssignTag: RadioStatusViewModel
) : PictureCropViewModel(pictureRepository, enumRepository, nameExistsUseCase, getScannedTag) {

    private val sensorOnlyTypes = listOf(2940, 2939)
    /**
     * The draft being edited; null means no draft, and every copy-based setter below then leaves
     * it null.
     */
    var adminActuator: ActuatorDetails? = null


    fun getCurrentNfcTag() = getCurrentNfcTag.getNfcEvent()

    fun getTagByRadioId(radioid: String) = getTagByRadioId.getTagByRadioId(radioid)

    fun getTag(radioId: String) = getTag.getTagByRadioId(radioId)

    fun getTagV2(radioId: String) = getTagV2.getRadioSchedule(radioId)

    fun getLocalLocation(id: Int) = getLocalLocation.observeLocation(id)

    fun getGroups() = getGroups.getGroups()

    fun archiveActuator(id: Int) = archiveActuator.observeActuatorDetail(id)

    /**
     * Passes an empty query to both sources; only the first source receives roomLocationId, so the
     * argument is ignored when the preference is off.
     */
    fun getAvailableRooms(roomLocationId: Int?): LiveData<Resource<List<Location>>> =
        if (preferencesRepository.isAvailableRoomsEnabled())
            getAvailableRooms.getLocations("", roomLocationId)
        else
            getLocations.getLocations("")

    fun getAlarmSourceToastInfo(uid: String) = getAlarmSourceToastInfoByUidUseCase.getNfcEvent(uid)

    fun getLocalAlarmSetting(id: Int) = getLocalAlarmSetting.getAlarmSetting(id)

    /**
     * Uses the location name looked up by the alarm type id, and falls back to getEnumName when
     * the lookup or its name is null.
     */
    fun getAlarmTypeName(alarmType: Int) = with(alarmSettingsRepository.getLocation(alarmType)?.name){
        this ?: getEnumName(alarmType)
    }

    /**
     * Always sends the fixed code 2826 along with the radio id.
     */
    fun canAssignTag(radioId: String) = canAssignTag.getRadioStatus(radioId, 2826)

    /**
     * The JvmName is needed because the adminActuator property already generates a JVM getter
     * named getAdminActuator, and the two would clash.
     */
    @JvmName("adminActuatorDraft") fun getAdminActuator() = adminActuator

    fun createActuator(adminActuator: ActuatorDetails) = createActuator.observeActuatorStatus(adminActuator)

    fun getActuator(id: Int) = getActuator.observeActuatorById(id)

    fun updateBaseInfo(id: Int, adminActuatorBaseInfo: AdminActuatorBaseInfo) = updateBaseInfo.updateAdminActuator(id, adminActuatorBaseInfo)

    fun updateGroups(id: Int, groups: List<Group>) = this.updateGroups.updateActuatorGroups(id, groups)

    fun getTags(id: Int) = getTags.observeActuatorTags(id)

    fun updateTags(id: Int, adminActuatorTags: ActuatorEdition) = updateTags.updateAdminActuatorTags(id, adminActuatorTags)

    fun isPreferenceEnabled() = preferencesRepository.isPreferenceEnabled()

    /**
     * Renamed on the JVM for the same reason, to avoid clashing with the property's generated
     * setter.
     */
    @JvmName("changeAdminActuator") fun setAdminActuator(adminActuator: ActuatorDetails?) { this.adminActuator = adminActuator }

    /**
     * Keeps the draft but resets its picture to id -1 and an empty url, then clears the files held
     * by the base view model.
     */
    fun clearAdminActuator() {
        this.adminActuator = adminActuator?.copy(pictureId = -1, pictureUrl = "")
        clearFiles()
    }

    fun setTagId(tagId: Int) { adminActuator = adminActuator?.copy(mainTagId = tagId) }

    fun setTags(adminActuatorTags: ActuatorEdition) {
        // Copies three values at once: the edition's tagId becomes mainTagId and its locationId
        // becomes roomLocationId.
        adminActuator = adminActuator?.copy(tags = adminActuatorTags.tags, mainTagId = adminActuatorTags.tagId, roomLocationId = adminActuatorTags.locationId)
    }

    fun setGroupIds(adminActuatorGroupsIds: List<Int>) { adminActuator = adminActuator?.copy(groupIds = adminActuatorGroupsIds) }

    fun setAlarmTypeId(alarmTypeId: Int) { adminActuator = adminActuator?.copy(pictureId = alarmTypeId) }

    fun setPictureUri(uri: String) { adminActuator = adminActuator?.copy(pictureUrl = uri) }

    fun setRoomId(roomId: Int) { adminActuator = adminActuator?.copy(roomLocationId = roomId) }

    /**
     * Checks run in order: no draft or no tag list, then an unconfigured tag (supported radio id
     * with alarmType -1), then a tag used by another actuator, then a duplicate. Each fails with
     * its own message.
     */
    fun addTagToActuator(context: Context, tag: Tag2): ActionResult {

        if (adminActuator == null || adminActuator?.tags == null) return ActionResult.failure(context.getString(R.string.TRANSLATION_NEWAPP_ADMIN_STAFF_TAG_TOAST_ERROR_ADDING_BADGE))

        val tags = adminActuator?.tags?.toMutableList() ?: mutableListOf()

        if (TagUtil.isSupportedRadioId(tag.radioId) && tag.alarmType == -1)
            return ActionResult.failure(context.getString(R.string.TRANSLATION_NEWAPP_ADMIN_TAG_MUST_BE_CONFIGURED_FIRST))

        // A used tag is accepted only when it is the draft actuator's own.
        if (tag.isUsed && (adminActuator == null || tag.ownerId != adminActuator?.id))
            return ActionResult.failure(context.getString(R.string.TRANSLATION_NEWAPP_ERROR_TAG_ALREADY_ATTRIBUTED))

        if (!tags.contains(tag)) {
            // The stored copy gets its alarmType derived from the radio id, so it may differ from
            // the tag that was passed in.
            tags.add(tag.copy(alarmType = TagUtil.radioIdToCode(tag.radioId)))
            // Runs before the draft is updated, so resolveTagId still sees the old list. For
            // example, mainTagId 12 still present stays 12, while mainTagId -1 with a new tag of
            // type 2930 and id 40 gives 40.
            val tagId = resolveTagId(tag)
            adminActuator = adminActuator?.copy(tags = tags, mainTagId = tagId)
            // A tag with id -1 still succeeds, but returns a message instead of null.
            if (tag.id == -1) return ActionResult.success(context.getString(R.string.TRANSLATION_NEWAPP_ADMIN_RESIDENT_TAG_TOAST_NOT_KNOWN))
            return ActionResult.success(null)
        } else {
            return ActionResult.failure(context.getString(R.string.TRANSLATION_NEWAPP_ERROR_TAG_ALREADY_ATTRIBUTED))
        }
    }

    fun isFeatureEnabled() = preferencesRepository.isFeatureEnabled()

    /**
     * Returns false when there is no draft or the tag is not in its list; otherwise it removes the
     * tag and returns true.
     */
    fun removeTag(tag: Tag2): Boolean {
        if (adminActuator == null || adminActuator?.tags == null) { return false }
        val tags = adminActuator?.tags
        if (tags?.contains(tag) != true) { return false }
        val newList = tags.toMutableList().apply { remove(tag) }
        if (tag.id == adminActuator?.mainTagId) {
            // mainTagId is set to -1 first, so resolveTagId cannot keep the old id and picks only
            // by isAdminTag. The return inside forEach leaves removeTag, because forEach is
            // inline. For example, remaining tags [type 2943 id 5, type 2930 id 9] give mainTagId
            // 5.
            adminActuator = adminActuator?.copy(tags = newList, mainTagId = -1)
            // The first remaining tag that resolves to a valid id becomes the actuator's tag
            newList.forEach { item -> resolveTagId(item)
                    .takeIf { it != -1 }
                    ?.let { resolvedId -> adminActuator = adminActuator?.copy(mainTagId = resolvedId); return true }
            }
            // Reached when no remaining tag qualifies, which leaves mainTagId at -1.
            return true
        }
        // Removing a tag that is not the main tag leaves mainTagId unchanged.
        adminActuator = adminActuator?.copy(tags = newList)
        return true
    }

    /**
     * With isSensorOnly, only type 2939 or 2940 qualifies; otherwise type 2930 or 2943, or
     * alarmType 2505. The type checks here are inline and do not read sensorOnlyTypes.
     */
    fun isAdminTag(tag: Tag2, isSensorOnly: Boolean = false):Boolean = if (isSensorOnly) tag.type == 2939 || tag.type == 2940 else tag.type == 2930 || tag.type == 2943 || tag.alarmType == 2505

    // Keeps the current tag id while it is still among the tags, else falls back to this tag if it qualifies
    private fun resolveTagId(tag: Tag2): Int {
        val tags = adminActuator?.tags ?: emptyList()
        val tagId = adminActuator?.mainTagId ?: -1
        // Requires a positive id that is still in the list, so 0 and -1 are never kept. For
        // example, mainTagId 7 with no tag of id 7 falls through to the candidate tag.
        if (tagId > 0 && tags.any { tg -> tg.id == tagId }) return tagId
        // Returns -1 when the candidate is not an admin tag, which callers treat as "no main tag".
        return if (isAdminTag(tag)) tag.id else -1
    }

}
