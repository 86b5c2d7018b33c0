/*
 * Keeps the filter state for a paged tag list and hands one-tag lookups and actions to injected
 * observers and use cases. Filter changes go into a MutableLiveData of TagsFilter, and the paging
 * source reads that value whenever it is created. The paging source reports back through the
 * SearchListener callback, and that callback fills the separate usage LiveData. Callers should
 * change the filter before they read tagsPaged or refresh it, because a source only sees the
 * filter value present when it was built.
 */
package app.tags3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.core.Resource
import app.location.LocationLiveData
import app.model.AlarmSettings
import app.repository.DeviceRepository
import app.repository.PictureRepository
import app.tag.TagV2
import app.tags4.TagListViewModel
import app.tags6.TagCategoryWatcher
import app.tags6.TagFlagObserver
import app.tags6.TagLabelWatcher
import app.tags6.TagStatusObserver
import app.usecase3.PersonNameCheck
import app.usecase3.RightStateUseCase
import app.usecase3.TagSearch
import app.usecase3.TagViewModel
import alarm.picture.AlarmSettingProvider
import kotlinx.coroutines.flow.Flow
import tag.Tag2
import tags.GetRadioStatusUseCase
import ui.PictureCropViewModel

/**
 * Four constructor values are only passed on to PictureCropViewModel. The instance itself is the
 * SearchListener given to every TagPagingSource.
 */
class TagsViewModel(
    private val searchTagsUseCase: TagSearch,
    private val getAllUsages: TagListViewModel,
    private val enumRepository: DeviceRepository,
    nameExists: PersonNameCheck,
    pictureRepository: PictureRepository,
    private val getLocation: LocationLiveData,
    private val hasRight: RightStateUseCase,
    getScannedTag : GetRadioStatusUseCase,
    private val findTag : TagStatusObserver,
    private val putTagToSleep : TagFlagObserver,
    private val resetTag : TagCategoryWatcher,
    private val restartTag : TagLabelWatcher,
    private val getTagByRadioId: TagViewModel,
    private val getLocalAlarmSettingUseCase : AlarmSettingProvider,
) : PictureCropViewModel( pictureRepository, enumRepository, nameExists, getScannedTag), TagSearch.SearchListener {

    fun findTagById(id : Int) : LiveData<Resource<Boolean>>{
        return findTag.observeTag(id)
    }

    /**
     * Unlike the other lookups, this returns a nullable value right away instead of a LiveData.
     */
    fun getLocalAlarmSetting(id: Int): AlarmSettings? {
        return getLocalAlarmSettingUseCase.getAlarmSetting(id)
    }

    fun getLocation(locationId: Int): LiveData<app.model.Location?> {
        return getLocation.observeLocation(locationId)
    }

    fun getTagForRadioId(radioId: String) : LiveData<Resource<Tag2>>  {
        return getTagByRadioId.getTagByRadioId(radioId)
    }

    /**
     * Starts with every flag false and usage null, the same value clearFilter writes. The setters
     * below copy the current value, so if something outside set it to null they would leave it
     * null.
     */
    val filter: MutableLiveData<TagsFilter> = MutableLiveData(
        TagsFilter( unassignedOnly =false, lowBatteriesOnly = false,  onlyLost=false, onlyAsleep = false, usage = null)
    )
    /**
     * Filled only through onResult. It is separate from the usage field inside TagsFilter.
     */
    val usage : MutableLiveData<Int?> = MutableLiveData()

    data class TagsFilter(
        val unassignedOnly : Boolean,
        val lowBatteriesOnly : Boolean,
        val onlyLost: Boolean,
        val onlyAsleep : Boolean,
        val usage: Int?)

    // A new pager is built on every access, so it picks up the current filter.
    val tagsPaged: Flow<PagingData<TagV2>>
        get() = Pager(
        PagingConfig(pageSize = 200)
    ) {
        // Paging calls this factory again for each new generation, such as after invalidation, so
        // filter.value is read at that moment. Example: setOnlyLost(true) followed by a refresh
        // builds a source with onlyLost = true.
        TagPagingSource(searchTagsUseCase, pageSize = 200,
            unassignedOnly = filter.value?.unassignedOnly?:false ,
            batteriesOnly = filter.value?.lowBatteriesOnly?:false,
            onlyLost = filter.value?.onlyLost?:false,
            onlyAsleep = filter.value?.onlyAsleep?:false,
            usage = filter.value?.usage,
            listener = this)

    }.flow.cachedIn(viewModelScope)

    val usages get() = getAllUsages.getTags()

    fun hasRight(rightId : Int) = hasRight.getRightState(rightId)

    fun putTagToSleep(id: Int) = putTagToSleep.observeTagFlag(id)
    fun resetTag(id: Int) = resetTag.observeCategory(id)
    fun restartTag(id: Int) = restartTag.observeLabel(id)

    /**
     * Also restores a filter that had become null, which the copy-based setters cannot do.
     */
    fun clearFilter() {
        filter.value = TagsFilter(unassignedOnly = false,
            lowBatteriesOnly = false,
            onlyLost = false,
            onlyAsleep = false,
            usage = null)
    }

    /**
     * Always sets a new copy, even when the flag is unchanged, so filter observers are notified
     * every time.
     */
    fun setOnlyAsleep(onlyAsleep : Boolean) {
        filter.value = filter.value?.copy(onlyAsleep = onlyAsleep)
    }


    fun setOnlyLost(onlyLost : Boolean) {
        filter.value = filter.value?.copy(onlyLost = onlyLost)
    }

    fun setLowBatteriesOnly(lowBatteriesOnly : Boolean) {
        filter.value = filter.value?.copy(lowBatteriesOnly = lowBatteriesOnly)
    }

    fun setUnassignedOnly(unassignedOnly : Boolean) {
        filter.value = filter.value?.copy(unassignedOnly = unassignedOnly)
    }

    fun setUsage(usage: Int?) {
        filter.value = filter.value?.copy(usage = usage)
    }

   /**
    * Uses setValue on LiveData, so it must run on the main thread.
    */
   override fun onResult(value: Int) {
        this.usage.value = value
    }


    }
