/*
 * Serves alarm settings fetched from the API, with each AlarmSettingsData converted to
 * AlarmSettings by the mapper. getLocations and getLocationList wrap different API LiveData
 * sources in NetworkBoundResource2. Only getLocations and hasLocations write their mapped list
 * into alarmSettingsLiveData, the in-memory cache. getCachedLocations and getLocation only read
 * that cache, so they give an empty list or null until one of those two has filled it.
 */
package app.repository2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.AlarmSettingsApi
import app.mapper.AlarmSettingsMapper
import app.model.AlarmSettings
import app.model2.AlarmSettingsData
import app.network.ApiClient
import app.network.ApiResponse
import app.repository.LocationRepository
import app.core.Resource
import app.search.FileLogger
import app.search.NetworkBoundResource2

class AlarmSettingsDataRepository
constructor(

  networkInstance: ApiClient,
  val alarmSettingsMapper: AlarmSettingsMapper

) :
    LocationRepository {

  // Holds the last list mapped by getLocations or hasLocations; getLocationList never touches it.
  private val alarmSettingsLiveData = MutableLiveData<List<AlarmSettings>>()
  private val alarmSettingsApi = networkInstance.retrofit.create(AlarmSettingsApi::class.java)

  override fun getLocations(): LiveData<Resource<List<AlarmSettings>>> {
    return object : NetworkBoundResource2<List<AlarmSettings>, List<AlarmSettingsData>>() {

      override fun loadFromDb(): LiveData<ApiResponse<List<AlarmSettingsData>>> {
        return alarmSettingsApi.alarmSettingsLiveData
      }

      override fun mapRequestToResult(item: List<AlarmSettingsData>?): List<AlarmSettings>? {
        // Sets the cache directly rather than posting it, then maps again for the return value, so
        // the cached and returned lists are separate instances with equal contents.
        alarmSettingsLiveData.value = item?.map { alarmSettingsMapper.toSettings(it) }
        return item?.map { alarmSettingsMapper.toSettings(it) }
      }

    }.getResultData()
  }

  override fun getLocationList(): LiveData<Resource<List<AlarmSettings>>> {
    return object : NetworkBoundResource2<List<AlarmSettings>, List<AlarmSettingsData>>() {

      override fun loadFromDb(): LiveData<ApiResponse<List<AlarmSettingsData>>> {
        return alarmSettingsApi.alarmSettingsListLiveData
      }

      override fun mapRequestToResult(item: List<AlarmSettingsData>?): List<AlarmSettings>? {
        return item?.map { alarmSettingsMapper.toSettings(it) }
      }

    }.getResultData()
  }

  override fun getCachedLocations(): List<AlarmSettings> {
    // Nothing loaded yet gives an empty list, not null.
    return alarmSettingsLiveData.value ?: emptyList()
  }

  override fun getLocation(id: Int): AlarmSettings? {
    val ats = alarmSettingsLiveData.value
    // Returns null both when the cache is empty and when no cached setting has this id.
    return ats?.firstOrNull { it.id == id }
  }

  // The initial load calls this off the main thread, so the cache is posted. On
  // success the cache is replaced. A null body returns false and leaves the cache unchanged.
  override suspend fun hasLocations(): Boolean {
    val response = alarmSettingsApi.getAlarmSettings()
    if (response.isSuccessful) {
      return response.body()?.map { alarmSettingsMapper.toSettings(it) }?.let {
        alarmSettingsLiveData.postValue(it)
        return true
      } ?: false
    } else {
      // A failed response only logs and returns false, so callers keep whatever the cache already
      // held.
      FileLogger.logRest("[AlarmSettingsDataRepository::loadAlarmSettings] couldn't load alarm history : ${response.message()}")
      return false
    }
  }


}
