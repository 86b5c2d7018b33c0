/*
 * Fetches Report data for one person, live or cached, and runs a filtered search capped by
 * maxItems; every call returns a LiveData of Resource.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Report
import java.util.Date

interface PersonRepository {
    fun getPerson(personId: Int): LiveData<Resource<Report>>

    /**
     * The filters accept null.
     */
    fun searchPersons(maxItems: Int,
                           startTime: Date?,
                           endTime: Date?,
                           personId: Int?,
                           alarmType: Int?,
                           originalLocationId: Int?
    ): LiveData<Resource<Report>>

    fun getPersonCached(personId: Int): LiveData<Resource<Report>>
}
