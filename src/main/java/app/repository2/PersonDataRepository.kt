/*
 * Fetches person records from the remote API, stores them through personDao and maps them to
 * domain Person objects with personMapper. Each suspend fetch checks isSuccessful and a non-null
 * body before caching and mapping. On failure it returns an empty list, null or false rather than
 * throwing. The name check instead wraps an endpoint chosen from preferences in
 * NetworkBoundResource2 and exposes it as LiveData. loadVisitor reads only the local store that
 * the fetch methods fill.
 */
package app.repository2

import androidx.lifecycle.LiveData
import api.PersonApi
import app.core.Resource
import app.dao.PersonDao
import app.mapper.EntityMapper
import app.model.Person
import app.model2.PersonData
import app.network.ApiClient
import app.repository.AdminVisitorCache
import app.repository.AppPreferences
import app.search.NetworkBoundResource2
import retrofit2.Response

class PersonDataRepository(
    networkInstance: ApiClient, private val personMapper: EntityMapper, preferencesRepository: AppPreferences,
    private val personDao: PersonDao
) : AdminVisitorCache {

    /**
     * The API proxy is created once per repository from the shared Retrofit instance and reused by
     * every call below.
     */
    private val personApi = networkInstance.retrofit.create(PersonApi::class.java)

    val preferencesRepository = preferencesRepository

    // Checks whether a person name exists, using the endpoint that matches the configured API. Doesn't cache it
    override fun getVisitorsByName(name: String): LiveData<Resource<Boolean>> {
        // Both type parameters are Boolean, so mapRequestToResult passes the response value
        // straight through, and a null result stays null.
        return object : NetworkBoundResource2<Boolean, Boolean>() {
            override fun mapRequestToResult(rt: Boolean?) = rt
            /**
             * Despite its name, this returns an API call, not a database read. The new-API flag is
             * checked first, so it wins if both flags are set. Any other configuration falls back
             * to the suffix endpoint.
             */
            override fun loadFromDb() = when {
                preferencesRepository.isNewApi() -> {
                    val call =
                        personApi.checkPersonNameExists(name)
                    call
                }
                preferencesRepository.isLegacyApi() -> {
                    val call =
                        personApi.checkPersonNameExistsPath(name)
                    call
                }
                else -> {
                    val call =
                        personApi.checkPersonNameExistsSuffix(name)
                    call
                }
            }
        }.asLiveData()
    }

    /**
     * The archived flag is forwarded to the API. An empty result can mean a failed request, a null
     * body or simply no persons.
     */
    override suspend fun getPersonsAsync(archived: Boolean): List<Person> {
        // api
        val apiResults: Response<List<PersonData>> =
            personApi.getPersons(archived)
        if (apiResults.isSuccessful) {
            val entityData: List<PersonData>? = apiResults.body()
            if (entityData != null) {
                // cache results
                personDao.replacePersons(entityData)
                // map api model to domain model
                return entityData.map { entityDatum ->
                    personMapper.toPersonSummary(
                        entityDatum
                    )
                }
            }
        }

        // api didn't return successfully
        return emptyList()
    }

    /**
     * Only this one record is written to the local store; other cached persons are left as they
     * are.
     */
    override suspend fun getPersonAsync(id: Int): Person? {
        // api
        val apiResults: Response<PersonData> =
            personApi.getPerson(id)
        if (apiResults.isSuccessful) {
            // cache api response in the local database and return mapped
            val entityData: PersonData? = apiResults.body()
            if (entityData != null) {
                // cache results
                personDao.insertPerson(entityData)
                return personMapper.toPersonSummary(
                    entityData
                )
            }
        }

        // api didn't return successfully
        return null
    }

    /**
     * Unlike the other fetches, history results are mapped but never written to personDao, so
     * loadVisitor cannot return them later.
     */
    override suspend fun getPersonHistoryFilterAsync(): List<Person> {
        // api
        val apiResults: Response<List<PersonData>> =
            personApi.getPersonHistory()
        if (apiResults.isSuccessful) {
            // map api model to domain model
            val entityData: List<PersonData>? = apiResults.body()
            if (entityData != null) {
                return entityData.map { entityDatum ->
                    personMapper.toPersonSummary(
                        entityDatum
                    )
                }
            }
        }

        // api didn't return successfully
        return emptyList()
    }

    override suspend fun loadVisitor(id: Int): Person? {
        val person = personDao.getPerson(id)
        return person?.let { personMapper.toPersonSummary(it)}
    }

    /**
     * This always requests non-archived persons. It returns true for any successful response, even
     * when the body is null and nothing gets cached.
     */
    override suspend fun loadPersons(): Boolean {
        // api
        val apiResults: Response<List<PersonData>> =
            personApi.getPersons(false)
        if (apiResults.isSuccessful) {
            val entityData: List<PersonData>? = apiResults.body()
            if (entityData != null) {
                // cache results
                personDao.replacePersons(entityData)
            }
            return true
        }

        // api didn't return successfully
        return false
    }
}
