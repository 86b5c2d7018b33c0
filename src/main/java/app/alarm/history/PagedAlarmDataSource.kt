/*
 * Pages filtered alarm history out of the repository, using integer page numbers as keys. Each
 * load runs in a GlobalScope coroutine and fetches the requested page with null entries removed.
 * It then fetches the neighbouring page only to decide whether a further key exists, and reports
 * no key when that page comes back null or empty. The first load starts at firstPage and never
 * reports a previous key.
 */
package app.alarm.history

import androidx.paging.PageKeyedDataSource
import app.model.Alarm
import app.repository.AlarmRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Date

/**
 * A [PageKeyedDataSource] for paging the alarm history.
 */
class PagedAlarmDataSource(private var firstPage : Int,
                           private val pageSize: Int,
                           private val startTime: Date?,
                           private val endTime: Date?,
                           private val alarmType: Int?,
                           private val personId: Int?,
                           private val originalLocationId: Int?,
                           private val alarmRepository: AlarmRepository
) : PageKeyedDataSource<Int, Alarm>() {

    /**
     * Example: key 3 loads page 3, then probes page 4. If page 4 has items, the next key is 4;
     * otherwise null stops paging forward.
     */
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Alarm>) {
            GlobalScope.launch{

                val alarms : List<Alarm> =
                    alarmRepository.getAlarmHistory(params.key, pageSize, startTime, endTime, personId, alarmType, originalLocationId).filterNotNull()

                val nextAlarms  : List<Alarm?>? =
                    alarmRepository.getAlarmHistory(params.key+1, pageSize, startTime, endTime, personId, alarmType, originalLocationId)
                val nextKey = if (nextAlarms.isNullOrEmpty()) null else params.key + 1
                callback.onResult(alarms, nextKey)
            }
    }

    /**
     * Mirrors loadAfter in the other direction. Example: key 2 probes page 1 and reports 1 as the
     * previous key only if that page is non-empty.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Alarm>) {
        GlobalScope.launch{

            val alarms : List<Alarm> =
                alarmRepository.getAlarmHistory(params.key, pageSize, startTime, endTime, personId, alarmType, originalLocationId).filterNotNull()

            val prevKey  : List<Alarm?>? =
                alarmRepository.getAlarmHistory(params.key-1, pageSize, startTime, endTime, personId, alarmType, originalLocationId)
            val prev = if (prevKey.isNullOrEmpty()) null else params.key - 1
            callback.onResult(alarms, prev)
        }
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Alarm>) {
        GlobalScope.launch{
            val alarms : List<Alarm> =
                alarmRepository.getAlarmHistory(firstPage, pageSize, startTime, endTime, personId, alarmType, originalLocationId).filterNotNull()

            val nextKey  : List<Alarm?>? =
                alarmRepository.getAlarmHistory(firstPage+1, pageSize, startTime, endTime, personId, alarmType, originalLocationId)
            val next = if (nextKey.isNullOrEmpty()) null else firstPage + 1
            // Because the previous key is always null, the Paging library never calls loadBefore
            // for this source, so paging cannot move back past firstPage.
            callback.onResult(alarms, null, next)
        }
    }
}
