/*
 * Wraps the visitor REST endpoints as observable results. Each method builds an anonymous
 * NetworkBoundResource2 whose loadFromDb issues one VisitorApi call and whose mapRequestToResult
 * converts the body through an injected mapper. getResultData then returns the
 * LiveData<Resource<…>>. Nothing is cached here, and each call creates a new resource object.
 * Write methods turn the AdminVisitor domain object into request bodies with the same mappers, and
 * only updateVisitor consults preferences, to pick between two endpoints.
 */
package app.repository2

import androidx.lifecycle.LiveData
import api.VisitorApi
import app.core.Resource
import app.mapper.AccessRightMapper
import app.mapper.AdminVisitorMapper
import app.mapper.EntityMapper
import app.mapper.TagMapper
import app.model.AccessRight
import app.model.AdminVisitor
import app.model.PersonTag
import app.model.Visitor
import app.model2.AccessRightData
import app.model2.AdminVisitorData
import app.model2.PersonTagData
import app.model2.TagAssignmentData
import app.model2.VisitorData
import app.network.ApiClient
import app.network.ApiResponse
import app.repository.AdminVisitorRepository
import app.repository.AppPreferences
import app.search.NetworkBoundResource2

class VisitorRepositoryImpl(
    networkInstance: ApiClient,
    private val personMapper: EntityMapper,
    private val adminVisitorMapper: AdminVisitorMapper,
    private val accessRightMapper: AccessRightMapper,
    private val tagMapper: TagMapper,
    private val preferencesRepository: AppPreferences
) : AdminVisitorRepository
{
    // Created once from the shared client's Retrofit instance and used by every method below.
    private val visitorApi: VisitorApi =  networkInstance.getRetrofit().create(VisitorApi::class.java)


    override fun getVisitorById(id: Int) = object : NetworkBoundResource2<Visitor, VisitorData>() {
        // Reads a single visitor through visitorApi.archiveVisitor with the given id. A null body
        // maps to a null Visitor.
        override fun loadFromDb(): LiveData<ApiResponse<VisitorData>> = visitorApi.archiveVisitor(id)
        override fun mapRequestToResult(item: VisitorData?): Visitor? {
            return if( item != null) personMapper.toGroupSummary(item) else null
        }
    }.getResultData()

    override fun getVisitorDetails(id: Int) = object : NetworkBoundResource2<PersonTag, PersonTagData>() {
        override fun loadFromDb(): LiveData<ApiResponse<PersonTagData>> =  visitorApi.getVisitorTags(id)
        override fun mapRequestToResult(item: PersonTagData?): PersonTag? {
            return if( item != null) tagMapper.toPersonTag(item) else null
        }
    }.getResultData()

    override fun getVisitorGroupsById(id: Int) = object : NetworkBoundResource2<List<AccessRight>, List<AccessRightData>>() {
        override fun loadFromDb(): LiveData<ApiResponse<List<AccessRightData>>> = visitorApi.getAccessRights(id)
        override fun mapRequestToResult(item: List<AccessRightData>?): List<AccessRight>? {
            // Presizes the target list to the response size. A null body stays null rather than
            // becoming an empty list.
            return item?.mapTo(ArrayList(item.size)) { accessRightMapper.toAccessRight(it) }
        }
    }.getResultData()

    override fun isVisitorRadio(radioId: String) = object : NetworkBoundResource2<Boolean, TagAssignmentData>() {
        override fun loadFromDb(): LiveData<ApiResponse<TagAssignmentData>> = visitorApi.canAssignTag(radioId)
        override fun mapRequestToResult(item: TagAssignmentData?): Boolean? {
            // Passes the server flag through unchanged. A null body yields null rather than false.
            return item?.isTagAssignmentPossible
        }
    }.getResultData()

    override fun getVisitorAccess(id: Int) = object : NetworkBoundResource2<AdminVisitor, AdminVisitorData>() {
        override fun loadFromDb(): LiveData<ApiResponse<AdminVisitorData>> = visitorApi.getVisitor(id)
        override fun mapRequestToResult(responseObject: AdminVisitorData?): AdminVisitor? {
            // getVisitorAccess and getVisitorStatus map their results identically. They differ
            // only in the endpoint they call: getVisitor versus getAdminVisitor.
            return responseObject?.let { adminVisitorMapper.toDomain(it) }
        }
    }.getResultData()

    override fun getVisitorStatus(id: Int) = object : NetworkBoundResource2<AdminVisitor, AdminVisitorData>() {
        override fun loadFromDb(): LiveData<ApiResponse<AdminVisitorData>> = visitorApi.getAdminVisitor(id)
        override fun mapRequestToResult(responseObject: AdminVisitorData?): AdminVisitor? {
            return responseObject?.let { adminVisitorMapper.toDomain(it) }
        }
    }.getResultData()

    override fun createVisitor(adminVisitor: AdminVisitor) = object : NetworkBoundResource2<Void, Void>() {
        // The residents list is taken from adminVisitor with toResidentsList, then converted into
        // the request body with fromResidentsList.
        override fun loadFromDb(): LiveData<ApiResponse<Void>> = visitorApi.updateVisitedResidents(
            adminVisitor.id, adminVisitorMapper.fromResidentsList(
                adminVisitorMapper.toResidentsList(adminVisitor)))
        override fun mapRequestToResult(responseObject: Void?): Void? {
            // Void has no usable instances, so the mapped result is null in every case.
            return responseObject
        }
    }.getResultData()

    override fun getVisitors() = object : NetworkBoundResource2<List<Visitor>, List<VisitorData>>() {
        override fun loadFromDb(): LiveData<ApiResponse<List<VisitorData>>> = visitorApi.getVisitors()
        override fun mapRequestToResult(item: List<VisitorData>?): List<Visitor>? {
            // Unlike the other list mappings, this target list is not presized. The output order
            // follows the response order.
            return item?.mapTo(ArrayList()) { personMapper.toGroupSummary(it) }
        }
    }.getResultData()

    override fun updateVisitor(adminVisitor: AdminVisitor): LiveData<Resource<AdminVisitor>> {

        return object : NetworkBoundResource2<AdminVisitor, AdminVisitorData>() {
            override fun loadFromDb(): LiveData<ApiResponse<AdminVisitorData>> {
                // Both branches send the same mapped body. Only the endpoint depends on
                // isAdminVisitorEnabled.
                return if (preferencesRepository.isAdminVisitorEnabled) {
                    visitorApi.updateAdminVisitor(
                        adminVisitor.id,
                        adminVisitorMapper.toData(adminVisitor)
                    )
                } else {
                    visitorApi.updateVisitor(adminVisitor.id, adminVisitorMapper.toData(adminVisitor))
                }
            }

            override fun mapRequestToResult(responseObject: AdminVisitorData?): AdminVisitor? {
                return responseObject?.let { adminVisitorMapper.toDomain(it) }
            }
        }.getResultData()
    }

    override fun getVisitorSummaries(adminVisitor: AdminVisitor) = object : NetworkBoundResource2<List<AccessRight>, List<AccessRightData>>() {
        override fun loadFromDb(): LiveData<ApiResponse<List<AccessRightData>>>
        {
            // A null accessRight list is sent as an empty list, so the request always carries a
            // body. The !! is reached only after ?. has found the list non-null.
            val body = adminVisitor.accessRight?.mapTo(ArrayList(adminVisitor.accessRight!!.size)) { accessRightMapper.toAccessRightData(it) } ?: emptyList()
            return visitorApi.saveAccessRights(adminVisitor.id, body)
        }
        override fun mapRequestToResult(item: List<AccessRightData>?): List<AccessRight>? {
            return item?.mapTo(ArrayList(item.size)) { accessRightMapper.toAccessRight(it) }
        }
    }.getResultData()

    override fun archiveVisitor(adminVisitor: AdminVisitor) = object : NetworkBoundResource2<AdminVisitor, AdminVisitorData>() {
        // Posts the mapped visitor to visitorApi.addVisitor and maps the returned copy back to the
        // domain type.
        override fun loadFromDb(): LiveData<ApiResponse<AdminVisitorData>> = visitorApi.addVisitor(adminVisitorMapper.toData(adminVisitor))
        override fun mapRequestToResult(responseObject: AdminVisitorData?): AdminVisitor? {
            return responseObject?.let { adminVisitorMapper.toDomain(it) }
        }
    }.getResultData()

    override fun deleteVisitor(adminVisitor: AdminVisitor) = object : NetworkBoundResource2<Void, Void>() {
        // Sends only the settings part of adminVisitor, converted through toSettings and then
        // fromSettings.
        override fun loadFromDb(): LiveData<ApiResponse<Void>> =
            visitorApi.updateAdminVisitorSettings(adminVisitor.id,
                adminVisitorMapper.fromSettings(
                    adminVisitorMapper.toSettings(adminVisitor)))
        override fun mapRequestToResult(responseObject: Void?): Void? {
            return responseObject
        }
    }.getResultData()

    override fun getVisitorInfo(adminVisitor: AdminVisitor) = object : NetworkBoundResource2<PersonTag, PersonTagData>() {
        override fun loadFromDb(): LiveData<ApiResponse<PersonTagData>> =
            visitorApi.saveVisitorTags(adminVisitor.id, PersonTagData(adminVisitor.tag?.let { tagMapper.toTagData(it) }))
        override fun mapRequestToResult(responseObject: PersonTagData?): PersonTag?
        {
            return responseObject?.let { tagMapper.toPersonTag(it) }
        }
    }.getResultData()

    override fun removeVisitor(adminVisitor: AdminVisitor) = object : NetworkBoundResource2<Void, Void>() {
        override fun loadFromDb(): LiveData<ApiResponse<Void>> =
            visitorApi.updateAdminVisitorBaseInfos(adminVisitor.id,
                adminVisitorMapper.fromBaseInfo(
                    adminVisitorMapper.toBaseInfo(adminVisitor)))

        override fun mapRequestToResult(responseObject: Void?): Void? {
            return responseObject
        }
    }.getResultData()
}
