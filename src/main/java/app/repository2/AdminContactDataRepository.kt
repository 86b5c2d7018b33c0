/*
 * Wraps a Retrofit-built ContactApi so that each repository call returns LiveData of a Resource
 * holding app-level contact models. Every method builds an anonymous NetworkBoundResource2 whose
 * loadFromDb issues one API call and whose mapRequestToResult converts the returned
 * AdminContactData through AdminContactMapper before asLiveData exposes it. Writes convert the
 * model to data form before the call, and replies are converted back. Two methods choose their
 * endpoint from AppPreferences flags, which are read each time loadFromDb runs, not when the
 * repository is built.
 */
package app.repository2

import androidx.lifecycle.LiveData
import api.ContactApi
import app.core.Resource
import app.mapper.AdminContactMapper
import app.model.AdminContactModel
import app.model2.AdminContactData
import app.network.ApiClient
import app.network.ApiResponse
import app.repository.AdminContactRepository
import app.repository.AppPreferences
import app.search.NetworkBoundResource2

class AdminContactDataRepository(
    networkInstance: ApiClient,
    private val preferencesRepository: AppPreferences,
    private val adminContactMapper: AdminContactMapper,
) : AdminContactRepository {
    /**
     * Created once per repository from the shared Retrofit instance, and every anonymous resource
     * below closes over this same proxy.
     */
    private val contactApi: ContactApi = networkInstance.retrofit.create(ContactApi::class.java)

    override fun getContact(id: Int): LiveData<Resource<AdminContactModel>> {
        return object : NetworkBoundResource2<AdminContactModel, AdminContactData>() {
            /**
             * Returns the API call's LiveData directly, so no local store is involved in this
             * read.
             */
            override fun loadFromDb() = contactApi.getContact(id)


            /**
             * A null item maps to a null result without reaching the mapper.
             */
            override fun mapRequestToResult(item: AdminContactData?) =
                item?.let { adminContactMapper.toAdminContact(it) }

        }.asLiveData()
    }

    override fun getContacts(): LiveData<Resource<List<AdminContactModel>>> {
        return object : NetworkBoundResource2<List<AdminContactModel>, List<AdminContactData>>() {
            override fun loadFromDb() = contactApi.contacts
            override fun mapRequestToResult(item: List<AdminContactData>?):List<AdminContactModel>? {
                // Elements are mapped in order. A null list yields null, while an empty list
                // yields an empty list.
                return item?.map { adminContactMapper.toAdminContact(it)}
            }
        }.asLiveData()
    }

    override fun createContact(adminContact: AdminContactModel): LiveData<Resource<AdminContactModel>> {
        return object : NetworkBoundResource2<AdminContactModel, AdminContactData>() {
            override fun loadFromDb(): LiveData<ApiResponse<AdminContactData>> {
                val c = adminContactMapper.toAdminContactData(adminContact)
                // Both branches send the mapped object under its own id. Only the endpoint depends
                // on the flag.
                return  when (preferencesRepository.isAdminApiEnabled()) {
                    true -> contactApi.updateAdminContact(c.id, c)
                    false -> contactApi.updateContact(c.id, c) }
            }

            override fun mapRequestToResult(item: AdminContactData?) =item?.let { adminContactMapper.toAdminContact(it) }
        }.asLiveData()
    }

    override fun deleteContact(id:Int): LiveData<Resource<AdminContactModel>> {
        return object : NetworkBoundResource2<AdminContactModel, AdminContactData>() {
            override fun loadFromDb(): LiveData<ApiResponse<AdminContactData>> {
                // Reads a different preference flag than createContact. When that mode is on the
                // record goes to the delete endpoint, and otherwise the same id goes to the
                // archive endpoint.
                return when(preferencesRepository.isAdminContactMode()){
                    true -> contactApi.deleteAdminContact(id)
                    false -> contactApi.archiveContact(id)
                }
            }
            override fun mapRequestToResult(item: AdminContactData?) =item?.let { adminContactMapper.toAdminContact(it) }
        }.asLiveData()
    }

    override fun updateContact(adminContact: AdminContactModel): LiveData<Resource<AdminContactModel>> {
        return object : NetworkBoundResource2<AdminContactModel, AdminContactData>() {
            override fun loadFromDb(): LiveData<ApiResponse<AdminContactData>> {
                // The model is converted first so that the request body carries the mapper's data
                // form.
                val c = adminContactMapper.toAdminContactData(adminContact)
                return contactApi.createAdminContact(c)
            }

            override fun mapRequestToResult(item: AdminContactData?) =item?.let { adminContactMapper.toAdminContact(it) }
        }.asLiveData()
    }


}
