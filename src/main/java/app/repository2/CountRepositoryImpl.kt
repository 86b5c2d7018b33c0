/*
 * Fetches the admin count totals from the count endpoint and exposes them as LiveData of
 * Resource<PersonCounts>. The anonymous NetworkBoundResource2 supplies the API call as its source
 * and maps the response body into PersonCounts.
 */
package app.repository2

import admin.counts.AdminCountsData
import androidx.lifecycle.LiveData
import api.CountApi
import app.core.Resource
import app.network.ApiClient
import app.network.ApiResponse
import app.counts.PersonCounts
import app.repository.AdminDeviceRepository
import app.search.NetworkBoundResource2

class CountRepositoryImpl(networkInstance: ApiClient)
    : AdminDeviceRepository
{
    // Retrofit service created once from the shared client and reused by every getDevices call.
    private val countApi: CountApi = networkInstance.getRetrofit().create(CountApi::class.java)

    override fun getDevices(): LiveData<Resource<PersonCounts>>
    {
        return object : NetworkBoundResource2<PersonCounts, AdminCountsData>()
        {
            override fun loadFromDb(): LiveData<ApiResponse<AdminCountsData>> = countApi.getCount()
            override fun mapRequestToResult(item: AdminCountsData?): PersonCounts
            {
                // A null body or a missing field becomes 0, so the result is never null. For
                // example, a body with only tagsCount = 5 gives 5 tags and 0 for the other six
                // counts.
                return PersonCounts(
                    actuatorsCount = item?.actuatorsCount?:0,
                    contactsCount = item?.contactsCount?:0,
                    residentsCount = item?.residentsCount?:0,
                    staffsCount = item?.staffsCount?:0,
                    visitorsCount = item?.visitorsCount?:0,
                    tagsCount = item?.tagsCount?:0,
                    unAssignedTagsCount = item?.unassignedTagsCount?:0)
            }
        }.getResultData()
    }
}
