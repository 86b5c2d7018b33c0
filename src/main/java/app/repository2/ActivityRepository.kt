/*
 * Adapts three GdprApi calls to the PersonRepository interface, each wrapped in an anonymous
 * NetworkBoundResource2 that supplies the call as its source and a mapper from ReportData to
 * Report, with getResultData giving the returned LiveData. All three mappers build the Report the
 * same way: its URL field is preferences.baseUrl joined directly to displayName, and its last
 * argument is null. searchPersons also turns its optional time bounds into UTC strings before the
 * call is made. The only state held is the Retrofit-built activityApi and the injected
 * preferences.
 */
package app.repository2

import androidx.lifecycle.LiveData
import api.GdprApi
import app.core.Resource
import app.model.Report
import app.model2.ReportData
import app.network.ApiClient
import app.network.ApiResponse
import app.repository.AppPreferences
import app.repository.PersonRepository
import app.search.NetworkBoundResource2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ActivityRepository(
    networkInstance: ApiClient,
    private val preferences: AppPreferences
) : PersonRepository {

    /**
     * Created once per repository from the client's Retrofit instance and reused by every request
     * below.
     */
    private val activityApi: GdprApi =
        networkInstance.retrofit.create(GdprApi::class.java)


    override fun getPerson(u: Int): LiveData<Resource<Report>> {
        return object : NetworkBoundResource2<Report, ReportData>() {
            override fun loadFromDb(): LiveData<ApiResponse<ReportData>> {
                return activityApi.getGdprData(u)
            }

            override fun mapRequestToResult(item: ReportData?): Report? {
                if (item != null) {
                    // No separator is inserted, so baseUrl "x/" with displayName "y" gives "x/y",
                    // while baseUrl "x" would give "xy".
                    return Report(item.id, preferences.baseUrl + item.displayName, item.staffId, item.displayName, null)
                }
                // A null reply maps to a null Report instead of throwing.
                return null
            }

        }.getResultData()
    }

    override fun getPersonCached(u: Int): LiveData<Resource<Report>> {
        return object : NetworkBoundResource2<Report, ReportData>() {
            override fun loadFromDb(): LiveData<ApiResponse<ReportData>> {
                // Uses the forgetPerson endpoint with the same id and the same Report mapping as
                // getPerson.
                return activityApi.forgetPerson(u)
            }

            override fun mapRequestToResult(item: ReportData?): Report? {
                if (item != null) {
                    return Report(item.id, preferences.baseUrl + item.displayName, item.staffId, item.displayName, null)
                }
                return null
            }

        }.getResultData()
    }

    override fun searchPersons(u: Int, startTime: Date?, endTime: Date?, x: Int?, y: Int?, z: Int?): LiveData<Resource<Report>> {
        // A new formatter per call keeps it unshared, and Locale.ROOT keeps the digits and
        // separators the same on any device locale.
        val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT)
        // UTC makes the same instant format to the same string whatever the device time zone is.
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        // Formatting happens now, before the resource is built; a null bound stays null and is
        // passed as null to getAlarmHistory.
        val startTimeString = startTime?.let { dateFormat.format(it) }
        val endTimeString = endTime?.let { dateFormat.format(it) }
        return object : NetworkBoundResource2<Report, ReportData>() {
            override fun loadFromDb(): LiveData<ApiResponse<ReportData>> {
                return activityApi.getAlarmHistory(u, startTimeString, endTimeString, x, y, z)
            }

            override fun mapRequestToResult(item: ReportData?): Report? {
                if (item != null) {
                    return Report(item.id, preferences.baseUrl + item.displayName, item.staffId, item.displayName, null)
                }
                return null
            }

        }.getResultData()
    }
}
