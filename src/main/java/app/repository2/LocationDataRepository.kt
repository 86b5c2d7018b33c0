/*
 * Serves locations from the location API and from a local table kept through locationDao.
 * getLocationsAll and getLocationsFor go straight to the network and map each LocationData to
 * Location. getLocationsCached goes through NetworkBoundResource, with a time-based fetch check
 * driven by lastRefreshed. refreshLocation and loadLocations are suspend calls that write
 * responses into the DAO and report success as a Boolean.
 */
package app.repository2

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import api.LocationApi
import app.core.Resource
import app.dao.LocationDao
import app.mapper.LocationMapper
import app.model.Location
import app.model2.LocationData
import app.network.ApiClient
import app.network.ApiResponse
import app.repository.LocationSource
import app.search.NetworkBoundResource
import app.search.NetworkBoundResource2
import java.util.Date
import java.util.concurrent.TimeUnit

class LocationDataRepository(
    networkInstance: ApiClient,
    private val locationMapper: LocationMapper,
    private val locationDao: LocationDao
)
    : LocationSource
{

    private val locationApi = networkInstance.retrofit.create(LocationApi::class.java)
    // Starts at construction time, so the cache counts as fresh for the first seconds even with
    // nothing stored. It is updated only by getLocationsCached's save step, not by refreshLocation
    // or loadLocations.
    private var lastRefreshed = Date()

    override fun getLocationsAll(): LiveData<Resource<List<Location>?>> {
        return object : NetworkBoundResource2<List<Location>?, List<LocationData>>() {
            override fun transform(item: List<LocationData>): List<Location>? {
                return item.map { l -> locationMapper.toLocation(l) }
            }

            override fun fetchFromNetwork(): LiveData<ApiResponse<List<LocationData>>> = locationApi.getLocationHistory()

        }.getResultData()
    }

    override fun getLocationsFor(locationId: Int?): LiveData<Resource<List<Location>?>> {
        return object : NetworkBoundResource2<List<Location>?, List<LocationData>>() {
            override fun transform(item: List<LocationData>): List<Location>? {
                return item.map { l -> locationMapper.toLocation(l) }
            }

            /**
             * locationId is passed to the API as-is, null included.
             */
            override fun fetchFromNetwork(): LiveData<ApiResponse<List<LocationData>>> = locationApi.getAvailableRooms(locationId)

        }.getResultData()
    }

    override fun getLocationsCached(): LiveData<Resource<List<Location>>> {
        return object : NetworkBoundResource<List<Location>, List<LocationData>>() {
            override fun saveCallResult(item: List<LocationData>) {
                // The timestamp is taken before the rows are written.
                lastRefreshed = Date()
                locationDao.saveLocations(item)
            }

            override fun shouldFetch(data: List<Location>?): Boolean {
                // Whole seconds since the last save, minus 10. For example, 25000 ms gives 25 - 10
                // = 15, so it fetches. 10500 ms truncates to 10, and 10 - 10 = 0, so it does not.
                // A fetch therefore needs at least 11 whole seconds to have passed.
                var diff: Long = (TimeUnit.MILLISECONDS.toSeconds(Date().time - lastRefreshed.time) - 10)
                return (diff > 0)
            }

            override fun loadFromDb(): LiveData<List<Location>> {
                return locationDao.observeLocations().map { list -> list.map { l -> locationMapper.toLocation(l) } }
            }

            override fun createCall(): LiveData<ApiResponse<List<LocationData>>> {
                return locationApi.getLocations()
            }
        }.asLiveData()
    }


    // Returns true only when the request succeeds and the body is non-null. Otherwise nothing is
    // written.
    override suspend fun refreshLocation(id: Int): Boolean {
        val response = locationApi.getLocation(id)
        if (response.isSuccessful) {
            val locationData = response.body()
            if (locationData != null) {
                locationDao.saveLocation(locationData)
                return true
            } else return false
        } else return false
    }

    override fun getLocationById(id: Int): Location? {
        // This is a non-suspend DAO read, so it runs on the caller's thread.
        var location = locationDao.getLocation(id)
        if (location != null) return locationMapper.toLocation(location)
        return null
    }

    // Observes a single location stored in the database
    override fun observeLocation(id: Int): LiveData<Location?> {
        // A null emitted by the DAO stream stays null instead of reaching the mapper.
        return locationDao.observeLocation(id).map { d -> toLocationModel(d) }
    }

    //A call for Network request
    override suspend fun loadLocations(): Boolean {
        // Unlike getLocationsCached, this refresh does not reset lastRefreshed, so the cached
        // resource's freshness check ignores it.
        var response = locationApi.fetchLocations()
        if (response.isSuccessful) {
            var list = response.body()
            if (list != null) {
                locationDao.saveLocations(list)
                return true
            }
        }
        return false
    }

    private fun toLocationModel(locationData: LocationData?): Location? {
        return if (locationData != null) locationMapper.toLocation(locationData) else null
    }

}
