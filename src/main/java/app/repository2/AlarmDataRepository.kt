/*
 * Serves alarms to the app by combining a Retrofit alarm API with local alarm and alarm-event
 * DAOs, returning either suspend results or LiveData of Resource wrappers. Most LiveData getters
 * build an anonymous NetworkBoundResource whose overrides decide when to fetch, what to write to
 * the DAO and what to observe. The NetworkBoundResource2 branches map the network response
 * directly and write nothing to the DAO. Push notifications enter through toAlarm, which parses
 * the JSON content, fills missing names from location and person sources, and stores the alarm.
 * The lastRefreshed timestamp is shared by loadActiveAlarms and getAllAlarms to throttle full
 * reloads, and alarms with status 2203 trigger a delayed reset of the stored alarms on the main
 * looper.
 */
package app.repository2

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import api.AlarmApi
import app.core.Resource
import app.dao.AlarmDao
import app.dao.AlarmEventDao
import app.executors.ExecutorProvider
import app.location.LocationLookup
import app.mapper.AlarmMapper
import app.model.Alarm
import app.model2.AlarmData
import app.model2.AlarmEventData
import app.model2.AlarmPerformerData
import app.network.ApiClient
import app.network.ApiResponse
import app.repository.AdminVisitorCache
import app.repository.AlarmRepository
import app.repository.AppPreferences
import app.repository.LocationSource
import app.repository.RoleRepository
import app.search.FileLogger
import app.search.NetworkBoundResource
import app.search.NetworkBoundResource2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import notification.NotificationBase
import notification.NotificationType
import refresh.usecase.RefreshLocationIfNeeded
import refresh.usecase.RefreshPersonIfNeeded
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * networkInstance is used only to create alarmService and is not kept as a property.
 */
class AlarmDataRepository(private val context: Context,
                      networkInstance: ApiClient,
                      private val preferencesRepository: AppPreferences,
                      private val alarmMapper: AlarmMapper,
                      private val alarmDao: AlarmDao,
                      private val alarmEventDao: AlarmEventDao,
                      private val executors: ExecutorProvider,
                      private val contactableRepository: RoleRepository,
                      private val locationRepository: LocationSource,
                      private val personRepository: AdminVisitorCache,
                      getLocation: LocationLookup,
                      private val refreshPersonIfNeeded: RefreshPersonIfNeeded,
                      private val refreshLocationIfNeeded: RefreshLocationIfNeeded) : AlarmRepository {

    private val alarmService: AlarmApi = networkInstance.retrofit.create(AlarmApi::class.java)

    /**
     * Bound to the main thread's looper, so the delayed reset is dispatched there whichever thread
     * called scheduleDelayedRefresh.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Kept as a single instance so that removeCallbacks can find and cancel the pending reset
     * before a new one is posted.
     */
    private val clearAlarmsRunnable = Runnable { clearAlarmsInBackground() }

    /**
     * Time of the last full alarm list stored from the server; starting at the epoch makes the
     * first getAllAlarms call fetch.
     */
    private var lastRefreshed = Date(0)

    /**
     * Hands resetAlarms to the executor from ExecutorProvider.mainExecutor rather than running it
     * directly in the handler callback.
     */
    private fun clearAlarmsInBackground() {
        executors.mainExecutor().execute { alarmDao.resetAlarms() }
    }

    /**
     * Deserializes the notification content and, only when locationName is missing, fills
     * location, person source and performer names from local sources. Each lookup runs in
     * runBlocking on Dispatchers.IO, so the calling thread waits for every refresh and load to
     * finish. A missing location or visitor leaves the matching field as parsed.
     */
    private fun parseAlarmAndFillPlaceholders(notification: NotificationBase): AlarmData {
        var alarmData = Gson().fromJson(notification.content, AlarmData::class.java)
        if (alarmData.locationName == null) {
            runBlocking(Dispatchers.IO) {
                // The location is refreshed first so that the following getLocationById can see a
                // freshly fetched record.
                refreshLocationIfNeeded.refreshIfNeeded(alarmData.locationId)
                val location = locationRepository.getLocationById(alarmData.locationId)
                location?.let {
                    alarmData = alarmData.copy(locationName = it.name)
                }
            }
            runBlocking(Dispatchers.IO) {
                refreshPersonIfNeeded.refreshIfNeeded(alarmData.personSourceId)
            }
            // Replaces every occurrence of the token; for example "Alarm for [person_source]" with
            // a visitor named Guest 1 becomes "Alarm for Guest 1".
            if (alarmData.displayName.contains("[person_source]")) {
                runBlocking(Dispatchers.IO) {
                    personRepository.loadVisitor(alarmData.personSourceId)
                }?.apply {
                    alarmData = alarmData.copy(displayName = alarmData.displayName.replace("[person_source]", this.name))
                }
            }
            // Only positive performer ids are looked up; zero or negative ids leave performerName
            // as parsed.
            if (alarmData.performerId > 0) {
                runBlocking(Dispatchers.IO) {
                    personRepository.loadVisitor(alarmData.performerId)
                }?.apply {
                    alarmData = alarmData.copy(performerName = this.name)
                }
            }
        }
        return alarmData
    }

    // Resets the stored alarms 10 seconds after the last call; each call restarts the delay.
    private fun scheduleDelayedRefresh() {
        mainHandler.removeCallbacks(clearAlarmsRunnable)
        mainHandler.postDelayed(clearAlarmsRunnable, TimeUnit.SECONDS.toMillis(10))
    }

    /**
     * Fetches one page of alarm history and maps it, returning an empty list instead of throwing
     * when the request fails, the status is not successful or mapping throws.
     */
    override suspend fun getAlarmHistory(page: Int, pageSize: Int, startTime: Date?, endTime: Date?, personId: Int?, alarmType: Int?, originalLocationId: Int?): List<Alarm?> {
        // Dates are sent as UTC text, so the epoch becomes 1970/01/01 00:00:00; a null start or
        // end time is passed on as null.
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val alarmsResponse = try {
            alarmService.searchAlarms(page,
                    pageSize,
                    startTime?.run { sdf.format(this) },
                    endTime?.run { sdf.format(this) },
                    personId,
                    alarmType,
                    originalLocationId)
        } catch (t: Throwable) {
            // Request failed, return an empty list
            return emptyList()
        }
        try {
            if (alarmsResponse.isSuccessful) {
                // A successful response with a null body also yields an empty list.
                return alarmsResponse.body()?.map { alarmMapper.toAlarm(context, it) }
                        ?: emptyList()
            } else {
                FileLogger.instance.logRest("[AlarmDataRepository::getAlarmHistory] couldn't load alarm history : " + alarmsResponse.code())
                return emptyList()
            }
        } catch (error: Throwable) {
            // Mapping the response failed
            return emptyList()
        }
    }

    /**
     * With useCache, the stored alarm is observed and shouldFetch asks for the network only while
     * no alarm is stored; otherwise NetworkBoundResource2 calls fetchAlarm and maps the response.
     */
    override fun getAlarmCached(id: Int, useCache: Boolean): LiveData<Resource<Alarm>> =
            if (useCache) {
                object : NetworkBoundResource<Alarm, AlarmData>() {
                    override fun saveCallResult(item: AlarmData) = alarmDao.insertAlarm(item)

                    override fun shouldFetch(data: Alarm?) = data == null

                    override fun loadFromDb(): LiveData<Alarm> = alarmDao.observeAlarm(id).map { alarmMapper.toAlarm(context, it) }

                    override fun createCall(): LiveData<ApiResponse<AlarmData>> = alarmService.fetchAlarm(id)
                }.asLiveData()
            } else {
                object : NetworkBoundResource2<Alarm, AlarmData>() {
                    override fun mapRequestToResult(alarmData: AlarmData?): Alarm? = alarmMapper.toAlarm(context, alarmData)


                    override fun loadFromDb(): LiveData<ApiResponse<AlarmData>> = alarmService.fetchAlarm(id)
                }.resultData
            }

    /**
     * Turns an alarm or vision update notification into an Alarm, storing it first; any other type
     * returns null, as does content that fails JSON parsing, which is logged. Other exceptions
     * from parsing, lookups or the insert are not caught here.
     */
    override fun toAlarm(notification: NotificationBase): Alarm? {
        if (notification.type == NotificationType.AlarmUpdate || notification.type == NotificationType.VisionUpdate) {
            try {
                val alarmData = parseAlarmAndFillPlaceholders(notification)
                alarmDao.insertAlarm(alarmData)
                // The alarm is stored and returned even with status 2203; the stored alarms are
                // then reset after the delay.
                if (alarmData.status == 2203) {
                    scheduleDelayedRefresh()
                }
                return alarmMapper.toAlarm(context, alarmData)
            } catch (t: JsonSyntaxException) {
                FileLogger.instance.logNotification("[AlarmDataRepository] Error parsing alarm notification : $t")
            }
        }
        return null
    }

    /**
     * Replaces the stored alarms with the active list from the server, leaving out status 2203
     * entries. Returns true only for a successful response with a body; a null body returns false
     * without touching lastRefreshed, and exceptions from the call propagate.
     */
    override suspend fun loadActiveAlarms(): Boolean {
        val activeAlarmsResponse = alarmService.getActiveAlarms()
        if (activeAlarmsResponse.isSuccessful) {
            return activeAlarmsResponse.body().let { data ->
                if (data != null) {
                    // Marks the refresh so getAllAlarms skips its own fetch for roughly the next
                    // ten seconds.
                    lastRefreshed = Date()
                    alarmDao.replaceAlarms(data.filter { it.status != 2203 })
                    true
                } else {
                    false
                }
            }
        } else {
            FileLogger.instance.logConnectivity("[AlarmDataRepository::loadActiveAlarms] There was an error retrieving active alarms : ${activeAlarmsResponse.raw()}")
            return false
        }
    }

    /**
     * Observes one alarm together with its events. The cached branch always calls
     * fetchAlarmWithEvents but stores only the events, while the alarm itself is read from
     * alarmDao as already stored. The other branch maps the response directly, tagging events the
     * same way.
     */
    override fun getAlarmLive(id: Int, useCache: Boolean): LiveData<Resource<Alarm>> {
        val networkResult = if (useCache) {
            object : NetworkBoundResource<Alarm, AlarmData>() {
                override fun saveCallResult(item: AlarmData) {
                    item.events?.run {
                        // alarmId is overwritten with item.id so the stored events match
                        // observeAlarmEvents(id) when item.id equals id; a null events list stores
                        // nothing.
                        alarmEventDao.insertAlarmEvents(map { it.copy(alarmId = item.id) })
                    }
                }

                override fun shouldFetch(data: Alarm?) = true

                /**
                 * Merges two DAO sources; every emission from either one rebuilds the Alarm from
                 * the latest alarm and event list seen so far.
                 */
                override fun loadFromDb(): LiveData<Alarm> {
                    val result = MediatorLiveData<Alarm>()
                    // Until the alarm source first emits, a default AlarmData is used, so an event
                    // emission that arrives first is mapped against it.
                    var alarm: AlarmData? = AlarmData()
                    var events = emptyList<AlarmEventData>()

                    fun publishAlarm() {
                        result.value = alarmMapper.toAlarmWithEvents(context, alarm, events)
                    }

                    result.addSource(alarmDao.observeAlarm(id)) { loadedAlarm ->
                        alarm = loadedAlarm
                        publishAlarm()
                    }

                    result.addSource(alarmEventDao.observeAlarmEvents(id)) { loadedEvents ->
                        events = loadedEvents
                        publishAlarm()
                    }

                    return result
                }

                override fun createCall() = alarmService.fetchAlarmWithEvents(id)
            }.asLiveData()
        } else {
            object : NetworkBoundResource2<Alarm, AlarmData>() {

                override fun mapRequestToResult(alarmData: AlarmData?): Alarm {
                    val events = alarmData?.events?.map {
                        it.copy(alarmId = alarmData.id)
                    } ?: listOf()
                    return alarmMapper.toAlarmWithEvents(context, alarmData, events)
                }

                override fun loadFromDb(): LiveData<ApiResponse<AlarmData>> {
                    return alarmService.fetchAlarmWithEvents(id)
                }

            }.resultData
        }
        return networkResult
    }

    /**
     * Loads the full alarm list, reusing the stored list while the last server refresh is recent.
     */
    override fun getAllAlarms(): LiveData<Resource<List<Alarm>>> =
            object : NetworkBoundResource<List<Alarm>, List<AlarmData>>() {
                override fun saveCallResult(item: List<AlarmData>) {
                    lastRefreshed = Date()
                    // Unlike loadActiveAlarms, status 2203 alarms are stored here too and then
                    // cleared by the delayed reset.
                    alarmDao.replaceAlarms(item)
                    if (item.any { it.status == 2203 }) {
                        scheduleDelayedRefresh()
                    }
                }

                // Fetches only when more than ten whole seconds have passed: 10.9 s truncates to
                // 10 and does not fetch, 11 s does. The data argument, even null, is ignored.
                override fun shouldFetch(data: List<Alarm>?) = ((Date().time - lastRefreshed.time).let {
                    TimeUnit.MILLISECONDS.toSeconds(it)
                } > 10)

                // Status 2203 alarms are not filtered out here; only alarms the mapper maps to
                // null are dropped.
                override fun loadFromDb(): LiveData<List<Alarm>> =
                        alarmDao.observeAllAlarms().map { alarmList ->
                            alarmList.mapNotNull { alarmMapper.toAlarm(context, it) }
                        }

                override fun createCall(): LiveData<ApiResponse<List<AlarmData>>> = alarmService.fetchAlarms()
            }.asLiveData()

    /**
     * Builds the performer payload from the stored person id and the constant 3, always fetches
     * through fetchAlarmForPerformer, stores the result and observes the stored alarm.
     */
    override fun getAlarmById(id: Int): LiveData<Resource<Alarm>> {
        val w = AlarmPerformerData(preferencesRepository.getPersonId(), 3)
        return object : NetworkBoundResource<Alarm, AlarmData>() {
            override fun saveCallResult(item: AlarmData) = alarmDao.insertAlarm(item)

            override fun shouldFetch(data: Alarm?) = true

            override fun loadFromDb(): LiveData<Alarm> =  alarmDao.observeAlarm(id).map { alarmMapper.toAlarm(context, it) }

            override fun createCall(): LiveData<ApiResponse<AlarmData>> = alarmService.fetchAlarmForPerformer(id, w)
        }.asLiveData()
    }

    /**
     * Reads only from the DAO with no network call, dropping status 2203 alarms and any the mapper
     * maps to null.
     */
    override fun observeAlarms(): LiveData<List<Alarm>> =
            alarmDao.observeAllAlarms().map { alarmList ->
                alarmList.filter { it.status != 2203 }.mapNotNull { alarmMapper.toAlarm(context, it) }
            }

    /**
     * Same flow as getAlarmById, but the fetch goes through fetchAlarmByPerformer.
     */
    override fun getAlarmDetails(id: Int): LiveData<Resource<Alarm>> {
        val w = AlarmPerformerData(preferencesRepository.getPersonId(), 3)
        return object : NetworkBoundResource<Alarm, AlarmData>() {
            override fun saveCallResult(item: AlarmData) = alarmDao.insertAlarm(item)

            override fun shouldFetch(data: Alarm?) = true

            override fun loadFromDb(): LiveData<Alarm> =  alarmDao.observeAlarm(id).map { alarmMapper.toAlarm(context, it) }


            override fun createCall(): LiveData<ApiResponse<AlarmData>> = alarmService.fetchAlarmByPerformer(id, w)
        }.asLiveData()
    }

    /**
     * Returns true only when the response is successful and has a body; the return inside apply
     * exits refreshAlarm itself after the insert. Exceptions from getAlarm propagate to the
     * caller.
     */
    override suspend fun refreshAlarm(id: Int): Boolean {
        alarmService.getAlarm(id).run {
            if (isSuccessful) {
                body()?.apply {
                    alarmDao.insertAlarm(this)
                    return true
                }
            }
            return false
        }
    }

    /**
     * Same flow as getAlarmById, but the fetch goes through fetchAlarmClosedBy.
     */
    override fun getAlarmState(id: Int): LiveData<Resource<Alarm>> {
        val w = AlarmPerformerData(preferencesRepository.getPersonId(), 3)
        return object : NetworkBoundResource<Alarm, AlarmData>() {
            override fun saveCallResult(item: AlarmData) = alarmDao.insertAlarm(item)

            override fun shouldFetch(data: Alarm?) = true

            override fun loadFromDb(): LiveData<Alarm> =  alarmDao.observeAlarm(id).map { alarmMapper.toAlarm(context, it) }

            override fun createCall(): LiveData<ApiResponse<AlarmData>> = alarmService.fetchAlarmClosedBy(id, w)
        }.asLiveData()
    }

    companion object

}
