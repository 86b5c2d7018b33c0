package app.repository

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Report
import java.util.Date

interface PersonRepository {
    fun getPerson(personId: Int): LiveData<Resource<Report>>

    /**
     * Only startTime is required among the filters; endTime and the ids accept null.
     */
    fun getPersonSummaries(maxItems: Int,
                           startTime: Date,
                           endTime: Date?,
                           personId: Int?,
                           alarmType: Int?,
                           originalLocationId: Int?
    ): LiveData<Resource<Report>>

    fun getPersonCached(personId: Int): LiveData<Resource<Report>>
}
