package alarm.filter2

import androidx.paging.DataSource
import app.alarm.history.PagedAlarmDataSource
import app.model.Alarm
import app.repository.AlarmRepository
import java.util.Date

/**
 * Builds the alarm history's paged source for one set of filters: each create (the first load and
 * every invalidation) gets a fresh [PagedAlarmDataSource] over the same filters.
 */
class AlarmPagingSource(
    private val pageNumber: Int,
    private val pageSize: Int,
    private val fromTime: Date?,
    private val toTime: Date?,
    private val alarmSource: Int?,
    private val personId: Int?,
    private val locationId: Int?,
    private val repository: AlarmRepository
) : DataSource.Factory<Int, Alarm>() {

    override fun create(): DataSource<Int, Alarm> =
        PagedAlarmDataSource(pageNumber, pageSize, fromTime, toTime, alarmSource, personId, locationId, repository)
}
