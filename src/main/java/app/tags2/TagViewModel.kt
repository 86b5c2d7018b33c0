/*
 * Holds the selections for creating or editing a tag (the chosen tag, tag type and alarm type) as
 * LiveData, along with the lists of tag usages and alarm types that a screen shows. Most other
 * calls pass straight through to the injected use cases and repositories. The screen must call
 * selectTag, setSelectedTagType and setSelectedAlarmType before saveNewTag or saveEditedTag. Both
 * save methods read those three values at call time and build the matching request from them.
 */
package app.tags2

import alarm.picture.AlarmSettingProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.Resource
import app.core.Status
import app.model.AlarmSettings
import app.repository.DeviceRepository
import app.repository.LocationRepository
import app.tag.ScannedTag
import tag.Tag2
import app.tag.TagCreationRequest
import app.tag.TagEditionRequest
import tag.TagUsage
import app.tags4.TagUsageViewModel
import app.usecase3.NfcEventViewModel
import app.usecase3.TagByUidViewModel
import ch.nornetor.motica.care.R
import tags.CreateTagUseCase
import tags.EditTagUseCase
import tags.GetRadioStatusUseCase
import tags.SearchStationsUseCase

class TagViewModel(
    private val getCurrentNfcTagUseCase: NfcEventViewModel,
    private val getTagByUidUseCase: TagByUidViewModel,
    private val enumRepository: DeviceRepository,
    private val getTagUsagesUseCase: TagUsageViewModel,
    private val alarmSettingsRepository: LocationRepository,
    private val createTagUseCase: CreateTagUseCase,
    private val editTagUseCase: EditTagUseCase,
    private val getScannedTag: GetRadioStatusUseCase,
    private val getEditableTags: SearchStationsUseCase,
    private val getLocalAlarmSetting: AlarmSettingProvider,
) : ViewModel() {

    companion object

    // Maps a tag type id to the drawable shown for it
    fun getTagIconRes(tagType: Int): Int {
        // Any id not listed here, including -1, falls back to the patient badge drawable.
        return when (tagType) {
            2940 -> R.drawable.type_tag_sensor_board
            2939 -> R.drawable.type_tag_sensor_module
            2937 -> R.drawable.type_tag_motion_sensor
            2938 -> R.drawable.type_tag_staff_badge_dummy
            2933 -> R.drawable.type_tag_staff_badge
            2930 -> R.drawable.type_tag_patient_badge
            2943 -> R.drawable.type_tag_gets_badge
            2923 -> R.drawable.type_tag_carpet_wireless
            else -> R.drawable.type_tag_patient_badge
        }
    }

    private val tagUsages = MutableLiveData<List<TagUsage>>(emptyList())
    /**
     * Filled only by updateAlarmTypes, and holds a filtered copy of the repository's cached list.
     */
    private val alarmTypes = MutableLiveData<List<AlarmSettings>>(emptyList())

    /**
     * The type and alarm selections start at -1, not null. The save methods only reject null, so
     * saving before a type is chosen sends -1.
     */
    private val selectedTagType = MutableLiveData(-1)
    /**
     * Nullable because clearSelectedAlarmType sets it to null, which makes both save methods
     * return the error result.
     */
    private val selectedAlarmType = MutableLiveData<Int?>(-1)
    private val selectedTag = MutableLiveData<Tag2?>(null)

    /**
     * Returns LiveData that already holds an ERROR resource with code 400. Callers can observe a
     * local argument failure the same way as a failed use case call.
     */
    private fun errorResult(errorString: String): MutableLiveData<Resource<Void>> =
        MutableLiveData(Resource<Void>(Status.ERROR, null, 400, errorString))

    fun getTagUsages(): LiveData<List<TagUsage>> = tagUsages

    fun getScannedTag(radioId: String): LiveData<Resource<ScannedTag>> {
        return getScannedTag.getRadioStatus(radioId)
    }

    fun setTagUsages(tagUsages: List<TagUsage>) {
        this.tagUsages.value = tagUsages
    }

    fun selectTag(tag: Tag2) {
        selectedTag.value = tag
    }

    fun saveNewTag(): LiveData<Resource<Void>> {
        val selected = selectedTag.value
        val alarmId = selectedAlarmType.value
        val typeId = selectedTagType.value
        // Rejects the save if any selection is null, without calling the use case.
        if (selected == null || alarmId == null || typeId == null) {
            return errorResult("null args")
        }
        // Creation sends the tag's radioId and uid, while editing identifies the tag by its id
        // instead.
        return createTagUseCase.createTag(TagCreationRequest(selected.radioId, selected.uid, typeId, alarmId))
    }

    fun getSelectedTag(): LiveData<Tag2?> {
        return selectedTag
    }

    fun clearSelectedTag() {
        selectedTag.value = null
    }

    fun setSelectedAlarmType(alarmType: Int) {
        selectedAlarmType.value = alarmType
    }

    fun clearSelectedAlarmType() {
        selectedAlarmType.value = null
    }

    fun getSelectedAlarmType(): LiveData<Int?> {
        return selectedAlarmType
    }

    fun getSelectedAlarmSetting(): AlarmSettings? {
        // With no alarm type selected, the lookup uses -1.
        return alarmSettingsRepository.getLocation(selectedAlarmType.value ?: -1)
    }

    fun setSelectedTagType(tagType: Int) {
        selectedTagType.value = tagType
    }

    fun getTagUsagesByType(tagType: Int): LiveData<Resource<List<TagUsage>>> =
        getTagUsagesUseCase.getTagUsage(tagType)

    fun getSelectedTagType(): LiveData<Int> {
        return selectedTagType
    }

    fun getEnumName(id: Int): String = enumRepository.getDeviceName(id)

    fun getAlarmSetting(id: Int): AlarmSettings? {
        return getLocalAlarmSetting.getAlarmSetting(id)
    }

    fun getCurrentNfcTag() = getCurrentNfcTagUseCase.getNfcEvent()

    /**
     * Keeps each cached setting whose id is in supportedAlarmTypes, in the cache's own order.
     * Duplicate ids in the argument do not duplicate entries. An empty argument yields an empty
     * list.
     */
    fun updateAlarmTypes(supportedAlarmTypes: List<Int>) {
        val available = alarmSettingsRepository.getCachedLocations().filter {
            supportedAlarmTypes.contains(it.id)
        }
        alarmTypes.value = available
    }

    fun getAlarmTypes(): LiveData<List<AlarmSettings>> {
        return alarmTypes
    }

    fun saveEditedTag(): LiveData<Resource<Void>> {
        val selected = selectedTag.value
        val alarmId = selectedAlarmType.value
        val typeId = selectedTagType.value
        if (selected == null || alarmId == null || typeId == null) {
            return errorResult("null args")
        }
        // The tag id goes as a separate argument, and the request carries uid, type and alarm but
        // not radioId.
        return editTagUseCase.editTag(selected.id, TagEditionRequest(selected.uid, typeId, alarmId))
    }
}
