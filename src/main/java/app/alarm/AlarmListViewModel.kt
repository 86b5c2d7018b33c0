package app.alarm

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import alarm.filter2.AlarmPagingSource
import app.core.Resource
import app.locale.LocaleSplitter
import app.model.Alarm
import app.repository.AlarmRepository
import app.ui.util.formatCalendarDuration
import app.usecase3.AlarmLookupUseCase
import app.usecase3.AlarmRightsViewModel
import app.usecase3.AlarmStatusViewModel
import app.usecase3.AlarmViewModel
import app.usecase3.AlarmWithCache
import app.usecase3.AlarmWithRefresh
import app.usecase3.AlarmsSorted
import app.usecase3.ContactDisplayName
import app.usecase3.GetAlarm
import app.usecase3.ResidentNameLookup
import app.usecase3.RightStateUseCase
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import java.util.Calendar
import java.util.Date

/**
 * ViewModel for managing the alarm list.
 */
class AlarmListViewModel(
    private val context: Context,
    private val alarmRepository: AlarmRepository,
    private val getAlarmsUseCase: AlarmsSorted,
    private val getAlarmDetailUseCase: AlarmWithRefresh,
    private val getAlarmUseCase: AlarmWithCache,
    private val handleAlarmUseCase: AlarmViewModel,
    private val unHandleAlarmUseCase: AlarmLookupUseCase,
    private val closeAlarmUseCase: GetAlarm,
    private val canCloseAlarm: AlarmRightsViewModel,
    private val canUnHandleAlarm: AlarmStatusViewModel,
    private val hasRightUseCase: RightStateUseCase,
    private val getRoomNameUseCase: ResidentNameLookup,
    private val getFunctionOrRolenameUseCase: ContactDisplayName,
    private val separateLocaleUseCase: LocaleSplitter
) : ViewModel() {

    /**
     * This keeps the currently attached source so the next loadPage call can detach it before
     * adding a new one.
     */
    private var alarmsData: LiveData<PagedList<Alarm>>? = null
    /**
     * This is one fixed instance for the whole ViewModel. Observers attach to it once, and only
     * the source feeding it changes.
     */
    private val alarmsResult = MediatorLiveData<PagedList<Alarm>>()

    /**
     * The same mediator is returned every time, so an observer added before a loadPage call keeps
     * receiving pages from the new source.
     */
    fun getAlarmsResult(): MediatorLiveData<PagedList<Alarm>> {
        return alarmsResult
    }

    init {
        // Page 1 with 50 items and no filters is requested at construction, so the result already
        // has a source before the first observer attaches.
        loadPage(1, 50, null, null, null, null, null)
    }

    /**
     * Builds a new paged alarm source for the given filters and replaces the
     * previous source feeding [getAlarmsResult].
     */
    fun loadPage(
        page: Int,
        pageSize: Int,
        startTime: Date?,
        endTime: Date?,
        alarmType: Int?,
        personId: Int?,
        originalLocationId: Int?
    ) {

        // The filters are fixed into this source when it is built. Changing any filter needs
        // another loadPage call, which builds a fresh source.
        val pagingSource = AlarmPagingSource(
            pageNumber = page,
            pageSize = pageSize,
            fromTime = startTime,
            toTime = endTime,
            alarmSource = alarmType,
            personId = personId,
            locationId = originalLocationId,
            repository = alarmRepository
        )

        // The same pageSize goes into both this config and the paging source above, so the two
        // stay in step.
        val pagingConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(10)
            .setPageSize(pageSize)
            .build()

        // Removing the previous source first means a page from an older filter set can no longer
        // overwrite the result. On the first call, alarmsData is null and nothing is removed.
        alarmsData?.let { alarmsResult.removeSource(it) }

        // alarmsData is assigned just before addSource reads it, so the non-null assertion on the
        // next line relies on both steps running together on one thread.
        alarmsData = LivePagedListBuilder(pagingSource, pagingConfig).build()
        // addSource and setting value are main-thread operations in MediatorLiveData, so loadPage,
        // including the call from init, must run on the main thread.
        alarmsResult.addSource(alarmsData!!) { fancyList ->
            alarmsResult.value = fancyList
        }
    }

    /**
     * Retrieves the list of alarms.
     *
     * @return LiveData containing a Resource with the list of alarms
     */
    fun getAlarms(): LiveData<Resource<List<Alarm>>> = getAlarmsUseCase.getSortedAlarms()

    /**
     * Retrieves details of a specific alarm, with an option to use cached data.
     *
     * @param alarmId The unique identifier of the alarm
     * @param useCache Whether to use cached data (default is true)
     * @return LiveData containing a Resource with the requested alarm
     */
    fun getAlarmDetail(alarmId: Int, useCache: Boolean = true): LiveData<Resource<Alarm>> =
        getAlarmDetailUseCase.getAlarmWithRefresh(alarmId, useCache)

    /**
     * Retrieves a specific alarm, with an option to use cached data.
     *
     * @param alarmId The unique identifier of the alarm
     * @param useCache Whether to use cached data
     * @return LiveData containing a Resource with the requested alarm
     */
    fun getAlarm(alarmId: Int, useCache: Boolean): LiveData<Resource<Alarm>> =
        getAlarmUseCase.getAlarmWithCache(alarmId, useCache)

    /**
     * Marks an alarm as handled.
     *
     * @param alarmId The unique identifier of the alarm
     * @return LiveData containing a Resource with the handled alarm status
     */
    fun handleAlarm(alarmId: Int): LiveData<Resource<Alarm>> = handleAlarmUseCase.getAlarm(alarmId)

    /**
     * Removes the handled status of an alarm.
     *
     * @param alarmId The unique identifier of the alarm
     * @return LiveData containing a Resource with the un-handled alarm status
     */
    fun unHandleAlarm(alarmId: Int): LiveData<Resource<Alarm>> = unHandleAlarmUseCase.getAlarm(alarmId)

    /**
     * Closes an alarm.
     *
     * @param alarmId The unique identifier of the alarm
     * @return LiveData containing a Resource with the closed alarm status
     */
    fun closeAlarm(alarmId: Int): LiveData<Resource<Alarm>> = closeAlarmUseCase.getAlarm(alarmId)

    /**
     * Determines whether the user has the given right.
     *
     * @param rightId The unique identifier of the right
     * @return LiveData indicating whether the right is granted
     */
    fun hasRight(rightId: Int): LiveData<Boolean> = hasRightUseCase.getRightState(rightId)

    /**
     * Determines whether a given alarm can be un-handled.
     *
     * @param alarmId The unique identifier of the alarm
     * @return LiveData indicating whether the alarm can be un-handled
     */
    fun canUnHandleAlarm(alarmId: Int): LiveData<Boolean> = canUnHandleAlarm.getAlarmStatus(alarmId) as LiveData<Boolean>

    /**
     * Determines whether a given alarm can be closed.
     * @param alarm The alarm to evaluate
     * @return LiveData indicating whether the alarm can be closed
     */
    fun canCloseAlarm(alarm: Alarm): LiveData<Boolean> =
        canCloseAlarm.getAlarmRights(alarm.id)

    /**
     * Determines whether a given alarm is a priority alarm.
     *
     * @param alarm The alarm to evaluate
     * @return `true` if the alarm is a priority alarm, `false` otherwise
     */
    fun isPriorityAlarm(alarm: Alarm): Boolean =
        alarm.priorityLevel == 3527 || alarm.priorityLevel == 3525

    /**
     * Formats the time difference of an open alarm.
     *
     * @param openTime The time when the alarm was opened
     * @return A human-readable string representing the time since the alarm was opened
     */
    fun formatOpenTime(openTime: Calendar): String {
        // The current time is read on every call, so the text reflects when this method runs, not
        // when the alarm was loaded.
        val currentTime = Calendar.getInstance()
        return currentTime.formatCalendarDuration(context, openTime)
    }

    /**
     * Separates the full language locale tag into language and country information.
     *
     * @param languageLocale The complete locale tag to be split
     * @return A Pair containing the language and country strings extracted from the full locale tag
     */
    fun getSeparatedLocale(languageLocale: String): Pair<String, String> =
        separateLocaleUseCase.splitLocale(languageLocale)
}
