/*
 * Exposes tag and actuator endpoints of a Retrofit-created TagApi, mostly as LiveData resources
 * built from anonymous NetworkBoundResource2 subclasses. In each of these, loadFromDb issues the
 * API call and mapRequestToResult converts the body through TagMapper. Single objects map a null
 * body to null, and lists are mapped element by element. Commands with a Void response either pass
 * the null through or declare a Boolean result that is always null. getFilteredTags is the
 * exception: it is a suspend function that calls the API directly and returns a plain
 * TagSearchResult, turning any failure into an empty one.
 */
package app.repository2

import androidx.lifecycle.LiveData
import api.TagApi
import app.core.Resource
import app.mapper.TagMapper
import app.network.ApiClient
import app.network.ApiResponse
import app.repository.ActuatorRepository
import app.search.NetworkBoundResource2
import app.tag.DeletableTag
import app.tag.EditableTag
import app.tag.OwnerTag
import app.tag.ScannedTag
import app.tag.TagCreationRequest
import app.tag.TagEditionRequest
import app.tag.TagUsageBase
import app.tag.TagV2
import app.tag.data.EditableTagData
import app.tag.data.ScannedTagData
import app.tag.data.TagRadioIdData
import app.tag.data.TagToDeleteData
import app.tag.data.TagUsageBaseData
import app.tag.data.TagV2Data
import app.tags5.TagData
import tag.Tag2
import tag.TagSearchResult

class TagDataRepository(networkInstance: ApiClient, val tagMapper: TagMapper):ActuatorRepository {

    private val tagApi = networkInstance.retrofit.create(TagApi::class.java)

    override fun getActuatorByRadio(radioId: String): LiveData<Resource<Tag2>> {
        return object : NetworkBoundResource2<Tag2, TagData>() {
            /**
             * getActuatorByRadio, getActuatorById and getActuatorByUid all receive TagData and map
             * it with toTag, so the three lookups produce the same Tag2 model whatever key is
             * used.
             */
            override fun mapRequestToResult(item: TagData?): Tag2? = item?.let { tagMapper.toTag(it) }
            override fun loadFromDb(): LiveData<ApiResponse<TagData>> = tagApi.getActuatorByRadio(radioId)

        }.getResultData()
    }

    override fun restartActuator(actuatorId: Int, type: Int): LiveData<Resource<Boolean>> {
        return object : NetworkBoundResource2<Boolean, Void>() {
            /**
             * The Void body has nothing to map, so the Boolean data is always null here;
             * archiveActuator and deleteActuatorById behave the same way.
             */
            override fun mapRequestToResult(item: Void?): Boolean? = null
            override fun loadFromDb(): LiveData<ApiResponse<Void>> = tagApi.restartActuator(actuatorId, type)

        }.getResultData()
    }

    override fun getActuatorStatus(radioId: String): LiveData<Resource<OwnerTag>> {
        return object : NetworkBoundResource2<OwnerTag, TagToDeleteData>() {
            /**
             * A null status body yields null; otherwise the TagToDeleteData is turned into an
             * OwnerTag by toDeleteTagRequest.
             */
            override fun mapRequestToResult(item: TagToDeleteData?): OwnerTag? = item?.let { tagMapper.toDeleteTagRequest(it)}
            override fun loadFromDb(): LiveData<ApiResponse<TagToDeleteData>> = tagApi.getActuatorStatus(radioId)

        }.getResultData()
    }

    override fun getActuatorTypes(): LiveData<Resource<List<DeletableTag>>> {
        return object : NetworkBoundResource2<List<DeletableTag>, List<TagRadioIdData>>() {
            /**
             * Each TagRadioIdData becomes a DeletableTag; an empty list stays empty, and a null
             * body stays null.
             */
            override fun mapRequestToResult(item: List<TagRadioIdData>?): List<DeletableTag>? = item?.map {
                tagMapper.toDeletableTag(it)
            }

            override fun loadFromDb(): LiveData<ApiResponse<List<TagRadioIdData>>> = tagApi.actuatorTypes()

        }.getResultData()
    }

    /**
     * All filter flags and the nullable usage are passed to the API unchanged, including a null
     * usage.
     */
    override suspend fun getFilteredTags(page: Int, pageSize: Int, unassignedOnly: Boolean, onlyBatteries: Boolean, onlyLost: Boolean, onlyAsleep: Boolean, usage: Int?): TagSearchResult {
        // Unlike the LiveData methods, this call runs in the caller's coroutine; any exception
        // thrown by the call, such as a network error, is not caught here and reaches the caller.
        val result = tagApi.getFilteredTags(page, pageSize, unassignedOnly, onlyBatteries, onlyLost, onlyAsleep, usage)
        return if (result.isSuccessful) {
            // A successful response with a null body falls through the elvis operator to an empty
            // list with 0.
            result.body()?.let {
                val mappedData = tagMapper.toTagSearchResult(it)

                mappedData
            } ?: TagSearchResult(emptyList(), 0)
        } else {
            // A non-successful response also yields an empty list with 0, so a failure looks to
            // the caller exactly like a page with no matches; for example, a 500 on page 3 comes
            // back the same as an empty page 3.
            TagSearchResult(emptyList(), 0)
        }

    }

    override fun archiveActuator(actuatorId: Int, isArchived: Boolean): LiveData<Resource<Boolean>> {
        return object : NetworkBoundResource2<Boolean, Void>() {
            override fun mapRequestToResult(item: Void?): Boolean? = null
            override fun loadFromDb(): LiveData<ApiResponse<Void>> = tagApi.archiveActuator(actuatorId, isArchived)

        }.getResultData()
    }

    override fun getActuatorById(actuatorId: Int): LiveData<Resource<Tag2>> {
        return object : NetworkBoundResource2<Tag2, TagData>() {
            override fun mapRequestToResult(item: TagData?): Tag2? = item?.let { tagMapper.toTag(it)}
            override fun loadFromDb(): LiveData<ApiResponse<TagData>> = tagApi.getActuatorById(actuatorId)

        }.getResultData()
    }

    override fun getActuatorList(): LiveData<Resource<List<EditableTag>>> {
        return object : NetworkBoundResource2<List<EditableTag>, List<EditableTagData>>() {
            /**
             * Each EditableTagData is mapped through toEditableTag; an empty list stays empty, and
             * a null body stays null.
             */
            override fun mapRequestToResult(item: List<EditableTagData>?): List<EditableTag>? = item?.map {
                tagMapper.toEditableTag(it)
            }
            override fun loadFromDb(): LiveData<ApiResponse<List<EditableTagData>>> = tagApi.actuatorList()

        }.getResultData()
    }

    override fun deleteActuatorById(actuatorId: Int): LiveData<Resource<Boolean>> {
        return object : NetworkBoundResource2<Boolean, Void>() {
            override fun mapRequestToResult(item: Void?): Boolean? = null
            override fun loadFromDb(): LiveData<ApiResponse<Void>> = tagApi.deleteActuatorById(actuatorId)

        }.getResultData()
    }

    override fun getActuatorTag(radioId: String): LiveData<Resource<ScannedTag>> {
        return object : NetworkBoundResource2<ScannedTag, ScannedTagData>() {
            /**
             * The tag is looked up by radio id and converted with toScannedTag; a null body gives
             * null.
             */
            override fun mapRequestToResult(item: ScannedTagData?): ScannedTag? = item?.let { tagMapper.toScannedTag(it)}
            override fun loadFromDb(): LiveData<ApiResponse<ScannedTagData>> = tagApi.actuatorTag(radioId)

        }.getResultData()
    }

    override fun getActuatorSettings(radioId: String): LiveData<Resource<TagV2>> {
        return object : NetworkBoundResource2<TagV2, TagV2Data>() {
            /**
             * The settings for the radio id arrive as TagV2Data and are converted with toTagV2; a
             * null body gives null.
             */
            override fun mapRequestToResult(item: TagV2Data?): TagV2? = item?.let { tagMapper.toTagV2(it)}
            override fun loadFromDb(): LiveData<ApiResponse<TagV2Data>> = tagApi.getActuatorSettings(radioId)

        }.getResultData()
    }

    override fun createActuatorTag(tagCreationRequest: TagCreationRequest): LiveData<Resource<Void>> {
        return object : NetworkBoundResource2<Void, Void>() {
            override fun mapRequestToResult(item: Void?): Void? = item
            /**
             * The creation request is converted with toTagCreationData when loadFromDb runs; the
             * Void response is passed through as null data.
             */
            override fun loadFromDb(): LiveData<ApiResponse<Void>> = tagApi.createActuatorTag(tagMapper.toTagCreationData(tagCreationRequest))

        }.getResultData()
    }

    override fun getActuatorByUid(uid: String): LiveData<Resource<Tag2>> {
        return object : NetworkBoundResource2<Tag2, TagData>() {
            override fun mapRequestToResult(item: TagData?): Tag2? = item?.let { tagMapper.toTag(it)}
            override fun loadFromDb(): LiveData<ApiResponse<TagData>> = tagApi.getActuatorByUid(uid)

        }.getResultData()
    }

    override fun getActuatorTagList(): LiveData<Resource<List<TagUsageBase>>> {
        return object : NetworkBoundResource2<List<TagUsageBase>, List<TagUsageBaseData>>() {
            /**
             * Each TagUsageBaseData becomes a TagUsageBase. Unlike getTagsByType in
             * TagUsageDataRepository, a null body here stays null instead of becoming an empty
             * list.
             */
            override fun mapRequestToResult(item: List<TagUsageBaseData>?): List<TagUsageBase>? = item?.map {
                tagMapper.toTagUsage(it)
            }
            override fun loadFromDb(): LiveData<ApiResponse<List<TagUsageBaseData>>> = tagApi.getActuatorTagList()

        }.getResultData()
    }

    override fun updateActuatorTag(id: Int, tagEditionRequest: TagEditionRequest): LiveData<Resource<Void>> {
        return object : NetworkBoundResource2<Void, Void>() {
            override fun mapRequestToResult(item: Void?): Void? = item
            /**
             * The id selects the tag, and the edit request is converted with toTagEditionData; as
             * in createActuatorTag, the Void body maps to null.
             */
            override fun loadFromDb(): LiveData<ApiResponse<Void>> = tagApi.updateActuatorTag(id, tagMapper.toTagEditionData(tagEditionRequest))

        }.getResultData()
    }
}
