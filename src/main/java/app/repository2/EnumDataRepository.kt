/*
 * Supplies language options built from enum records by combining a DAO, a REST endpoint and an
 * in-memory LiveData cache. observeDevices maps the DAO stream, refreshes the cache on every
 * mapped emission, and asks for a network fetch when the mapped list is null or empty. hasDevices
 * runs the same fetch as a suspend call. getDeviceList and getDeviceName read only the cache, so
 * they return empty results until the DAO has emitted through loadFromDb or a fetch has succeeded.
 */
package app.repository2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import api.EnumApi
import app.core.Resource
import app.dao.EnumDao
import app.model.LanguageOption
import app.model2.EnumData
import app.network.ApiClient
import app.network.ApiResponse
import app.repository.AppPreferences
import app.repository.DeviceRepository
import app.search.FileLogger
import app.search.NetworkBoundResource

class EnumDataRepository(
    private val context: Context,
    networkInstance: ApiClient,
    private val preferences: AppPreferences,
    val enumDao: EnumDao
) : DeviceRepository
{
    private val enumApi = networkInstance.getRetrofit().create(EnumApi::class.java)
    // Holds the last enum list seen from the DAO or the API. Its value is null until one of those
    // sources delivers.
    private val enumsCache = MutableLiveData<List<EnumData>>()

    override fun observeDevices(): LiveData<Resource<List<LanguageOption>>>
    {
        return object : NetworkBoundResource<List<LanguageOption>, List<EnumData>>()
        {

            override fun shouldFetch(data: List<LanguageOption>?): Boolean
            {
                // Any stored rows suppress the fetch, even stale ones. Only a null or empty local
                // list triggers it.
                return data.isNullOrEmpty()
            }

            private fun cacheAndMap(data : List<EnumData>): List<LanguageOption>
            {
                // Uses value rather than postValue because LiveData.map runs its function on the
                // main thread. This keeps the cache in step with each DAO emission.
                enumsCache.value = data

                return data.mapNotNull()  { toEnumModel(it) }
            }

            override fun loadFromDb(): LiveData<List<LanguageOption>>
            {
                return enumDao.observeEnums().map { cacheAndMap(it) }
            }

            /**
             * The language code is fixed to "en" for every request.
             */
            override fun createCall(): LiveData<ApiResponse<List<EnumData>>> = enumApi.getEnums("en")

            override fun saveCallResult(item: List<EnumData>)
            {
                // The DAO write makes its observed stream re-emit. postValue can be called from
                // any thread, so the cache update does not depend on the caller's thread.
                enumDao.replaceEnums(item)
                enumsCache.postValue(item)
            }
        }.asLiveData()
    }

    fun toEnumModel(option : EnumData?): LanguageOption? {
        if(option == null)
            return null

        return LanguageOption(id = option.id,
            displayName = option.displayName,
            siteLanguage = option.siteLanguage,
            phoneLanguage = option.phoneLanguage)
    }

    override suspend fun hasDevices(): Boolean
    {
        val enumsResponse = enumApi.fetchEnums("en")
        if (enumsResponse.isSuccessful) {
            // Save enums to cache and database
            val enums = enumsResponse.body()
            // A successful response with a null body returns false without logging. Only
            // non-successful responses are logged.
            if(enums != null)
            {
                // Fills the cache before the DAO write, so getDeviceList can see the new list
                // before the database has been updated.
                enumsCache.postValue(enums)
                enumDao.replaceEnums(enums)
                return true
            }
        }
        else {
            FileLogger.instance.logConnectivity("[EnumDataRepository::loadEnums] Couldn't load enums : ${enumsResponse.message()}")
        }

        return false
    }

    override fun getDeviceList(): List<LanguageOption>
    {
        return enumsCache.value?.mapNotNull { toEnumModel(it) }?: emptyList()
    }

    override fun clearDevices()
    {
        // Clears only the DAO. enumsCache keeps its last list until a new DAO emission is mapped
        // through loadFromDb.
        enumDao.deleteAllEnums()
    }

    override fun getDeviceName(id: Int): String
    {
        // The preference picks which label is returned. An unknown id or an empty cache gives an
        // empty string in either branch.
        if(preferences.useSiteLanguage())
            return enumsCache.value?.firstOrNull { it.id == id }?.siteLanguage?:""

        return enumsCache.value?.firstOrNull { it.id == id }?.phoneLanguage?:""
    }
}
