/*
 * Holds the tag being edited as LiveData and passes lookups through to injected use cases and
 * other view models. setEditableTag stores the tag, tagStatus and tagCategory change it by
 * copying, saveTag sends its id, uid, usage and alarm type, and clearEditableTag drops it. Read
 * accessors fall back to -1 when no tag is set. The query in qs and the list in alarmTypeChoices
 * feed switchMap chains, so setting either value restarts the matching lookup for whoever observes
 * it.
 */
package app.tagedit

import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.core.Resource
import app.core.Status
import app.model.AlarmSettings
import app.search.TagUtil
import app.tag.EditableTag
import app.tag.TagEditionRequest
import app.tags4.TagUsageViewModel
import app.usecase3.AlarmSettingsUseCase
import app.usecase3.EnumViewModel
import app.usecase3.NfcEventViewModel
import ch.nornetor.motica.care.R
import tag.TagUsage
import tags.EditTagUseCase
import tags.GetRadioStatusUseCase
import tags.SearchStationsUseCase

class EditTagViewModel(
    private val getScannedTag : GetRadioStatusUseCase,
    private val getEnum: EnumViewModel,
    private val getCurrentNfcTag : NfcEventViewModel,
    private val getTagUsages : TagUsageViewModel,
    private val editTag : EditTagUseCase,
    private val getEditableTags : SearchStationsUseCase,
    private val getAlarmSettings: AlarmSettingsUseCase
) : ViewModel() {

    /**
     * Starts empty. Each new value makes searchTags call searchStations again.
     */
    private val qs : MutableLiveData<String> = MutableLiveData("")

    private val scannedTag = MutableLiveData<TagUsage?>(null)

    val selectedSensor = MutableLiveData<AlarmSettings?>(null)

    private val editableTag = MutableLiveData<EditableTag?>(null)

    val alarmTypeChoices = MutableLiveData<List<Int>>(listOf())

    /**
     * The getter builds a new switchMap on every access, so each read returns a separate LiveData
     * that a caller should keep and observe.
     */
    val searchTags: LiveData<Resource<List<EditableTag>>>
        get() = Transformations.switchMap(qs) {
            getEditableTags.searchStations(it)
        }

    fun setQuery(q: String) {
        qs.value = q
    }

    fun updateAlarmTypeChoices(choices : List<Int>) {
        alarmTypeChoices.value = choices
    }
    /**
     * The getter returns -1 without a tag. The setter replaces the value with a copy, so observers
     * of editableTagLiveData receive a new object.
     */
    var tagStatus: Int
        get() = editableTag.value?.alarmType ?: -1
        set(tagStatus) {
        editableTag.value = editableTag.value?.copy(alarmType = tagStatus)
    }

    var tagCategory: Int
        get() = editableTag.value?.tagUsage ?: -1
        set(category) {
        editableTag.value = editableTag.value?.copy(tagUsage = category)
    }

    val editableTagLiveData get() = editableTag

    @DrawableRes
    fun getTagIcon(tagType : Int): Int {
        // Any tag type not listed falls back to the patient badge drawable.
        return when(tagType) {
            2937 -> R.drawable.type_tag_motion_sensor
            2939 -> R.drawable.type_tag_sensor_module
            2930 -> R.drawable.type_tag_patient_badge
            2943 -> R.drawable.type_tag_gets_badge
            2933 -> R.drawable.type_tag_staff_badge
            2938 -> R.drawable.type_tag_staff_badge_dummy
            2940 -> R.drawable.type_tag_sensor_board
            2923 -> R.drawable.type_tag_carpet_wireless
            else -> R.drawable.type_tag_patient_badge
        }
    }

    fun setEditableTag(tag : EditableTag) {
        editableTag.value = tag
    }

    /**
     * The id falls back to -1 and the uid may be null when no tag is set.
     */
    fun saveTag() = editTag.editTag(
        editableTag.value?.id ?:-1,
        TagEditionRequest(
            uid = editableTag.value?.uid,
            tagUsage = editableTag.value?.tagUsage ?: -1,
            alarmType = editableTag.value?.alarmType ?: -1))

    val filteredAlarmTypes : LiveData<Resource<List<AlarmSettings>>> get() {
        // Each new choices list starts a fresh getAlarmSettings call. With choices [3, 5] and
        // settings with ids 1, 3 and 7, only id 3 is kept. A successful result is rebuilt with
        // code 200, while other statuses pass through unchanged.
        return Transformations.switchMap(alarmTypeChoices) { choices ->
            Transformations.map(getAlarmSettings.getAlarmSettings()
            ) {
                if (it.status == Status.SUCCESS) {
                    Resource(it.status, it.data?.filter { it.id in choices }, 200, null)
                } else {
                    Resource(it.status, it.data, it.code, it.message)
                }
            }
        }
    }

    fun getCurrentNfcTag() = getCurrentNfcTag.getNfcEvent()

    /**
     * Returns the tag usage, the category that tagCategory writes, or -1 when no tag is set.
     */
    val editableTagCategory get() = editableTag.value?.tagUsage ?: -1

    fun getEditableTagLevel() = editableTag.value?.tagUsage ?: -1

    fun getEnumLabel(id : Int) = getEnum.getEnumName(id)

    fun checkTag(radioId: String) = getScannedTag.getRadioStatus(radioId)

    val scannedTagLiveData get() = scannedTag

    val alarmIndex : Int get() {
        // With no tag, an empty string is handed to TagUtil.radioIdToCode.
        return TagUtil.radioIdToCode(editableTag.value?.radioId ?: "")
    }

    fun getTagUsagesFor(type : Int) = getTagUsages.getTagUsage(type)

    fun clearEditableTag() {
        editableTag.value = null
    }

    fun clearQuery() {
        qs.value = ""
    }
}
