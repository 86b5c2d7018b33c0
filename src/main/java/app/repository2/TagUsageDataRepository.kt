/*
 * Loads the tag usages for one tag type from a Retrofit TagUsageApi and maps them to TagUsage
 * models through a NetworkBoundResource2 wrapper.
 */
package app.repository2

import androidx.lifecycle.LiveData
import api.TagUsageApi
import app.core.Resource
import app.mapper.TagUsageMapper
import app.network.ApiClient
import app.network.ApiResponse
import app.repository.ActuatorTagRepository
import app.search.NetworkBoundResource2
import app.tags5.TagUsageData
import tag.TagUsage

class TagUsageDataRepository(private val networkInstance: ApiClient, val tagUsageMapper: TagUsageMapper):ActuatorTagRepository {

    private val tagUsageApi = networkInstance.retrofit.create(TagUsageApi::class.java)

    override fun getTagsByType(tagType: Int): LiveData<Resource<List<TagUsage>>>
    {
        return object: NetworkBoundResource2<List<TagUsage>, List<TagUsageData>>() {
            /**
             * orEmpty turns a null body into an empty list, so this mapping never returns null: a
             * missing body and an empty response both give an empty list.
             */
            override fun mapRequestToResult(item: List<TagUsageData>?): List<TagUsage>? = item?.let { it.map {
                tagUsageMapper.toTagUsage(it)
            }}.orEmpty()

            override fun loadFromDb(): LiveData<ApiResponse<List<TagUsageData>>> = tagUsageApi.getTagsByType(tagType)

        }.getResultData()
    }
}
