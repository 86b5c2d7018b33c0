/*
 * Keeps locally stored labels in step with the contact API and exposes them to observers.
 * loadLabels is a one-shot suspend refresh, while getVisitorList builds a NetworkBoundResource
 * that reads mapped rows from the database and saves fetched lists. Both write paths go through
 * labelDao.replaceLabels, so the stored table is the shared state every observer sees.
 */
package app.repository2

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import api.ContactApi
import app.core.Resource
import app.dao.LabelDao
import app.executors.ExecutorProvider
import app.mapper.LabelMapper
import app.model.Label
import app.model2.LabelData
import app.network.ApiClient
import app.repository.VisitorRepository
import app.search.NetworkBoundResource

class LabelDataRepository(networkInstance: ApiClient, private val executors: ExecutorProvider, private val labelDao: LabelDao, private val labelMapper: LabelMapper) :
    VisitorRepository {
    /**
     * The API proxy is created once per repository instance from the client's Retrofit object.
     */
    private val labelApi = networkInstance.retrofit.create(ContactApi::class.java)

    override suspend fun loadLabels() {
        var response = labelApi.fetchLabels()
        if (response.isSuccessful) {
            var list = response.body()
            // A failed response or a null body leaves the stored labels untouched.
            if (list != null) labelDao.replaceLabels(list)
        }
    }

    override fun getVisitorList(): LiveData<Resource<List<Label>>> {
        return object : NetworkBoundResource<List<Label>, List<LabelData>>() {
            override fun saveCallResult(item: List<LabelData>) {
                labelDao.replaceLabels(item)
            }

            /**
             * Returns true whatever is stored, so the cached list never suppresses a fetch.
             */
            override fun shouldFetch(data: List<Label>?): Boolean = true

            override fun loadFromDb(): LiveData<List<Label>> {
                // Each database emission is mapped row by row to Label through labelMapper.
                return labelDao.observeLabels().map { list -> list.map { l -> labelMapper.toLabel(l) } }
            }

            /**
             * The network side of this resource uses getLabels, while loadLabels uses fetchLabels.
             */
            override fun createCall() = labelApi.getLabels()

        }.asLiveData()
    }
}
