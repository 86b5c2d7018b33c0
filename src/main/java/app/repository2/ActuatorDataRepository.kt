/*
 * Exposes actuator, tag-assignment and group endpoints as LiveData resources by wrapping each call
 * of a Retrofit-created ActuatorApi in its own anonymous NetworkBoundResource2. In every method,
 * loadFromDb returns the LiveData of an API call rather than reading stored data, and
 * mapRequestToResult turns the response body into a domain model through ActuatorMapper,
 * AdminActuatorMapper or GroupMapper. Write methods convert the outgoing domain object to its data
 * form inside loadFromDb, so that conversion runs when loadFromDb is invoked, not when the
 * repository method is called. Each anonymous object ends with getResultData, whose LiveData is
 * what the caller receives.
 */
package app.repository2

import androidx.lifecycle.LiveData
import api.ActuatorApi
import app.model.ActuatorDetails
import app.model.ActuatorEdition
import app.model.AdminActuatorBaseInfo
import app.admin.data.AdminActuatorResponse
import app.admin.data.AdminActuatorTagsResponse
import app.core.Resource
import app.mapper.ActuatorMapper
import app.mapper.AdminActuatorMapper
import app.mapper.GroupMapper
import app.model.Actuator
import app.model.Group
import app.model2.ActuatorData
import app.model2.GroupData
import app.model2.TagAssignmentData
import app.network.ApiClient
import app.network.ApiResponse
import app.repository.AdminActuatorRepository
import app.repository.AdminAlarmRepository
import app.search.NetworkBoundResource2

class ActuatorDataRepository (
    networkInstance: ApiClient,
    private val actuatorMapper: ActuatorMapper,
    private val adminActuatorMapper: AdminActuatorMapper,
    private val groupMapper: GroupMapper,
    private val groupRepository: AdminAlarmRepository
    ): AdminActuatorRepository {

    /**
     * Built once per repository from the shared Retrofit instance; every method below sends its
     * request through this one API object.
     */
    private val actuatorApi = networkInstance.retrofit.create(ActuatorApi::class.java)

    override fun getActuator(actuatorId: Int): LiveData<Resource<Actuator>> {
        return object: NetworkBoundResource2<Actuator, ActuatorData>() {
            /**
             * A null body maps to null instead of reaching the mapper, so toActuator only ever
             * receives a non-null ActuatorData.
             */
            override fun mapRequestToResult(item: ActuatorData?): Actuator? = item?.let { actuatorMapper.toActuator(it)}
            override fun loadFromDb(): LiveData<ApiResponse<ActuatorData>> = actuatorApi.getActuator(actuatorId)
        }.getResultData()
    }

    override fun getActuatorInfo(actuatorId: Int): LiveData<Resource<ActuatorEdition>> {
        return object : NetworkBoundResource2<ActuatorEdition, AdminActuatorTagsResponse>() {
            /**
             * Uses the same toAdminActuatorTag conversion as updateActuatorTags, so reading and
             * updating tags both produce an ActuatorEdition built the same way.
             */
            override fun mapRequestToResult(item: AdminActuatorTagsResponse?): ActuatorEdition? = item?.let {
                adminActuatorMapper.toAdminActuatorTag(it)}
            override fun loadFromDb(): LiveData<ApiResponse<AdminActuatorTagsResponse>> = actuatorApi.getActuatorInfo(actuatorId)

        }.getResultData()
    }

    override fun getActuators(): LiveData<Resource<List<Actuator>>> {
        return object: NetworkBoundResource2<List<Actuator>, List<ActuatorData>>() {
            /**
             * Maps element by element: an empty list stays empty, and a null body stays null
             * rather than becoming an empty list.
             */
            override fun mapRequestToResult(item: List<ActuatorData>?): List<Actuator>? = item?.map { actuatorMapper.toActuator(it)}
            override fun loadFromDb(): LiveData<ApiResponse<List<ActuatorData>>> = actuatorApi.getActuators()

        }.getResultData()
    }

    override fun isActuatorRadio(radioId: String): LiveData<Resource<Boolean>> {
        return object: NetworkBoundResource2<Boolean, TagAssignmentData>() {
            /**
             * Only the isTagAssignmentPossible flag of the response is kept; the rest of
             * TagAssignmentData is not passed on.
             */
            override fun mapRequestToResult(item: TagAssignmentData?): Boolean? = item?.let { it.isTagAssignmentPossible }
            override fun loadFromDb(): LiveData<ApiResponse<TagAssignmentData>> = actuatorApi.isActuatorRadio(radioId)

        }.getResultData()
    }

    override fun setActuatorGroups(actuatorId: Int, groups: List<Group>): LiveData<Resource<List<Group>>> {
        return object: NetworkBoundResource2<List<Group>, List<GroupData>>() {
            override fun mapRequestToResult(item: List<GroupData>?): List<Group>? = item?.map { groupMapper.toGroup(it) }
            /**
             * The whole groups list is converted to GroupData here and sent as given, so an empty
             * list is sent as an empty list; the list in the response is mapped back through
             * toGroup above.
             */
            override fun loadFromDb(): LiveData<ApiResponse<List<GroupData>>> = actuatorApi.setActuatorGroups(actuatorId, groups.map { groupMapper.toGroupData(it) })

        }.getResultData()
    }

    override fun createActuator(adminActuator: ActuatorDetails): LiveData<Resource<ActuatorDetails>> {
        return object : NetworkBoundResource2<ActuatorDetails, AdminActuatorResponse>() {
            /**
             * createActuator and get share the response type and the toAdminActuator mapping, so a
             * newly created actuator comes back in the same ActuatorDetails form as a fetched one.
             */
            override fun mapRequestToResult(item: AdminActuatorResponse?): ActuatorDetails? {
                return item?.let {
                    adminActuatorMapper.toAdminActuator(it)
                }

            }
            override fun loadFromDb(): LiveData<ApiResponse<AdminActuatorResponse>> {
                // The ActuatorDetails passed to createActuator is converted with
                // toAdminActuatorData at request time and sent as the request payload.
                return actuatorApi.createActuator(adminActuatorMapper.toAdminActuatorData(adminActuator))
            }

        }.getResultData()
    }

    override fun updateActuatorInfo(actuatorId: Int, adminActuatorBaseInfo: AdminActuatorBaseInfo): LiveData<Resource<Void>> {
        return object : NetworkBoundResource2<Void, Void>() {
            /**
             * Both type parameters are Void, so there is no body to convert; the null item is
             * passed straight through and the returned Resource carries no data.
             */
            override fun mapRequestToResult(item: Void?): Void? = item
            override fun loadFromDb(): LiveData<ApiResponse<Void>> = actuatorApi.updateActuatorInfo(actuatorId, adminActuatorMapper.toAdminActuatorBaseInfoData(adminActuatorBaseInfo))

        }.getResultData()
    }

    override fun get(actuatorId: Int): LiveData<Resource<ActuatorDetails>> {
        return object : NetworkBoundResource2<ActuatorDetails, AdminActuatorResponse>() {
            override fun mapRequestToResult(item: AdminActuatorResponse?): ActuatorDetails? {
                return item?.let {
                    adminActuatorMapper.toAdminActuator(it)
                }

            }
            override fun loadFromDb(): LiveData<ApiResponse<AdminActuatorResponse>> = actuatorApi.get(actuatorId)

        }.getResultData()
    }

    override fun updateActuatorTags(actuatorId: Int, adminActuatorTags: ActuatorEdition): LiveData<Resource<ActuatorEdition>> {
        return object : NetworkBoundResource2<ActuatorEdition, AdminActuatorTagsResponse>() {
            override fun mapRequestToResult(item: AdminActuatorTagsResponse?): ActuatorEdition? {
                return item?.let {
                    adminActuatorMapper.toAdminActuatorTag(it)
                }

            }

            /**
             * The edited ActuatorEdition is converted with toAdminActuatorTagData before sending,
             * and the response goes back through the same toAdminActuatorTag used by
             * getActuatorInfo.
             */
            override fun loadFromDb(): LiveData<ApiResponse<AdminActuatorTagsResponse>> = actuatorApi.updateActuatorTags(actuatorId, adminActuatorMapper.toAdminActuatorTagData(adminActuatorTags))

        }.getResultData()
    }
}
