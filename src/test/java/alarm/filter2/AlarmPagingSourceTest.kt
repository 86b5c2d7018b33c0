/*
 * Builds an AlarmPagingSource over a fake repository that records every history request and serves
 * two alarms per page for pages 1 and 2, then nothing. It drives the resulting PageKeyedDataSource
 * by hand. loadInitial must return ids 10 and 11 with next key 2 and pass the person, type and
 * location filters in the repository's parameter order. loadAfter from key 2 must report no
 * further key. Each load is awaited on a latch before its results are checked.
 */
package alarm.filter2

import androidx.lifecycle.LiveData
import androidx.paging.PageKeyedDataSource
import app.core.Resource
import app.model.Alarm
import app.model.Location
import app.model.Resolution
import app.repository.AlarmRepository
import notification.NotificationBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Calendar
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The history's filters reach the repository in its order, and paging stops at the first empty page. */
class AlarmPagingSourceTest {

    private class HistoryRepository : AlarmRepository {
        /**
         * Each entry holds page, personId, alarmType and originalLocationId; entries are added
         * under the list's lock.
         */
        val calls = mutableListOf<List<Any?>>()

        override suspend fun getAlarmHistory(page: Int, pageSize: Int, startTime: Date?, endTime: Date?,
                                             personId: Int?, alarmType: Int?, originalLocationId: Int?): List<Alarm?> {
            synchronized(calls) { calls.add(listOf(page, personId, alarmType, originalLocationId)) }
            // Pages up to 2 return ids page*10 and page*10+1, for example page 1 gives 10 and 11;
            // page 3 and later return an empty list.
            return if (page <= 2) listOf(alarm(page * 10), alarm(page * 10 + 1)) else emptyList()
        }

        /**
         * Every other member throws, so any call beyond getAlarmHistory fails the test.
         */
        override fun getAllAlarms(): LiveData<Resource<List<Alarm>>> = throw UnsupportedOperationException()
        override fun getAlarmById(alarmId: Int): LiveData<Resource<Alarm>> = throw UnsupportedOperationException()
        override fun getAlarmState(alarmId: Int): LiveData<Resource<Alarm>> = throw UnsupportedOperationException()
        override fun getAlarmCached(alarmId: Int, useCache: Boolean): LiveData<Resource<Alarm>> = throw UnsupportedOperationException()
        override suspend fun refreshAlarm(id: Int): Boolean = throw UnsupportedOperationException()
        override fun getAlarmLive(alarmId: Int, useCache: Boolean): LiveData<Resource<Alarm>> = throw UnsupportedOperationException()
        override fun observeAlarms(): LiveData<List<Alarm>> = throw UnsupportedOperationException()
        override fun getAlarmDetails(alarmId: Int): LiveData<Resource<Alarm>> = throw UnsupportedOperationException()
        override fun toAlarm(notification: NotificationBase): Alarm? = throw UnsupportedOperationException()
        override suspend fun loadActiveAlarms(): Boolean = throw UnsupportedOperationException()
    }

    @Test
    fun filtersReachTheRepositoryAndPagingEndsAtAnEmptyPage() {
        val repository = HistoryRepository()
        @Suppress("UNCHECKED_CAST")
        val source = AlarmPagingSource(1, 2, null, null, alarmSource = 2505, personId = 7, locationId = 3, repository = repository)
            .create() as PageKeyedDataSource<Int, Alarm>

        val initial = CountDownLatch(1)
        var firstIds: List<Int> = emptyList()
        var nextKey: Int? = null
        // Requests two items with placeholders off.
        source.loadInitial(PageKeyedDataSource.LoadInitialParams(2, false), object : PageKeyedDataSource.LoadInitialCallback<Int, Alarm>() {
            // The positioned result is a no-op. If the source used it, the latch would never count
            // down and the checks would fail after the wait.
            override fun onResult(data: List<Alarm>, position: Int, totalCount: Int, previousPageKey: Int?, nextPageKey: Int?) = Unit
            override fun onResult(data: List<Alarm>, previousPageKey: Int?, nextPageKey: Int?) {
                firstIds = data.map { it.id }; nextKey = nextPageKey; initial.countDown()
            }
        })
        // The result of await is ignored; on timeout the assertions fail on the empty list and
        // null key.
        initial.await(5, TimeUnit.SECONDS)
        assertEquals(listOf(10, 11), firstIds)
        assertEquals(2, nextKey)
        // Person before type, as the repository declares them.
        assertEquals(listOf(1, 7, 2505, 3), repository.calls.first { it[0] == 1 })

        val after = CountDownLatch(1)
        // Starts at -1, so the null check passes only if the callback really ran with a null key.
        var lastKey: Int? = -1
        // Loads after key 2 with a requested size of 2.
        source.loadAfter(PageKeyedDataSource.LoadParams(2, 2), object : PageKeyedDataSource.LoadCallback<Int, Alarm>() {
            override fun onResult(data: List<Alarm>, adjacentPageKey: Int?) {
                lastKey = adjacentPageKey; after.countDown()
            }
        })
        after.await(5, TimeUnit.SECONDS)
        assertNull(lastKey)
    }

    companion object {
        /**
         * Only the id varies; every other field is the same fixed value for all fake alarms, and
         * the time is the current one.
         */
        fun alarm(id: Int) = Alarm(id, "Resident $id", 0, Location(-1, "Room"), 2505, Resolution.Pending, "", Calendar.getInstance(),
            3525, false, false, null, null, emptyList(), "", "")
    }
}
