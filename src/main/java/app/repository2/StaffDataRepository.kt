/*
 * Carries out staff administration requests against the server and returns their outcome as
 * LiveData of Resource. Every method except getAllStaffsAsync builds a one-off
 * NetworkBoundResource2. Its loadFromDb issues a single StaffApi or PersonApi request, often after
 * converting the domain input with the injected mappers. Its mapRequestToResult turns the response
 * body back into domain types, and the method returns that object's resultData. Calls share only
 * the two API proxies, the mappers and the preferences, so each call runs its own independent
 * request. getAllStaffsAsync is the one suspend method and returns a plain list.
 */
package app.repository2

import androidx.lifecycle.LiveData
import api.PersonApi
import api.StaffApi
import app.adminstaff.AdminStaffPasswordData
import app.adminstaff.AdminStaffPictureData
import app.core.Resource
import app.mapper.AccessRightMapper
import app.mapper.AdminStaffMapper
import app.mapper.EntityMapper
import app.mapper.RoleMapper
import app.mapper.TagMapper
import app.model.AccessRight
import app.model.AdminStaff
import app.model.LanguageOption
import app.model.PersonTag
import app.model.Role
import app.model.SiteReferent
import app.model.Staff
import app.model2.AccessRightData
import app.model2.AdminStaffData
import app.model2.EnumData
import app.model2.PersonTagData
import app.model2.RoleData
import app.model2.SiteReferentData
import app.model2.StaffData
import app.model2.TagAssignmentData
import app.network.ApiClient
import app.network.ApiResponse
import app.repository.AppPreferences
import app.repository.StaffRepository
import app.search.NetworkBoundResource2

/**
 * retrieve staff information using network request
 */

class StaffDataRepository(networkInstance: ApiClient,
                          private val personMapper: EntityMapper,
                          private val tagMapper: TagMapper,
                          private val accessRightMapper: AccessRightMapper,
                          private val roleMapper : RoleMapper,
                          private val adminStaffMapper: AdminStaffMapper,
                          private val preferencesRepository: AppPreferences) : StaffRepository {

    /**
     * Both proxies are created once from the client's Retrofit instance and reused by every
     * request object built below.
     */
    private val staffApi: StaffApi = networkInstance.retrofit.create(StaffApi::class.java)
    private val accountApi: PersonApi = networkInstance.retrofit.create(PersonApi::class.java)

    override fun getStaff(id: Int): LiveData<Resource<Staff>> {
        return object : NetworkBoundResource2<Staff, StaffData>() {
            /**
             * A null response body gives a null Staff; otherwise personMapper.toGroup converts the
             * StaffData.
             */
            override fun mapRequestToResult(item: StaffData?): Staff? {
                return item?.let {
                    personMapper.toGroup(it)
                }
            }

            override fun loadFromDb(): LiveData<ApiResponse<StaffData>> {
                return staffApi.getStaff(id)
            }
        }.resultData
    }

    override fun getStaffDetails(id: Int): LiveData<Resource<PersonTag>> {
        return object : NetworkBoundResource2<PersonTag, PersonTagData>() {
            override fun mapRequestToResult(item: PersonTagData?): PersonTag? {
                return item?.let {
                    tagMapper.toPersonTag(it)
                }
            }

            override fun loadFromDb(): LiveData<ApiResponse<PersonTagData>> {
                return staffApi.getStaffDetails(id)
            }
        }.resultData
    }

    override fun getStaffGroups(id: Int): LiveData<Resource<List<AccessRight>>> {
        return object : NetworkBoundResource2<List<AccessRight>, List<AccessRightData>>() {
            override fun mapRequestToResult(item: List<AccessRightData>?): List<AccessRight>? {
                return item?.map{ accessRightMapper.toAccessRight(it) }
            }

            override fun loadFromDb(): LiveData<ApiResponse<List<AccessRightData>>> {
                return staffApi.getStaffGroups(id)
            }
        }.resultData
    }

    /**
     * The result is the response's isTagAssignmentPossible flag for the given radioId, or null
     * when the body is null, so observers must treat null separately from false.
     */
    override fun isStaffRadio(radioId: String): LiveData<Resource<Boolean>> {
        return object : NetworkBoundResource2<Boolean, TagAssignmentData>() {
            override fun mapRequestToResult(item: TagAssignmentData?): Boolean? {
                return item?.isTagAssignmentPossible
            }

            override fun loadFromDb(): LiveData<ApiResponse<TagAssignmentData>> {
                return staffApi.isStaffRadio(radioId)
            }
        }.resultData
    }

    override fun refreshStaff(): LiveData<Resource<Void>> {
        return object : NetworkBoundResource2<Void, Void>() {
            override fun mapRequestToResult(item: Void?): Void? {
                return item
            }

            override fun loadFromDb(): LiveData<ApiResponse<Void>> {
                return accountApi.deletePersonPicture()
            }
        }.resultData
    }

    override fun getStaffAlerts(id: Int): LiveData<Resource<AdminStaff>> {
        return object : NetworkBoundResource2<AdminStaff, AdminStaffData>() {
            override fun mapRequestToResult(item: AdminStaffData?): AdminStaff? {
                return item?.let {
                    adminStaffMapper.toDomain(it)
                }
            }

            override fun loadFromDb(): LiveData<ApiResponse<AdminStaffData>> {
                return staffApi.getStaffAlerts(id)
            }
        }.resultData
    }

    /**
     * Each EnumData becomes a LanguageOption built directly from its id, displayName, siteLanguage
     * and phoneLanguage, with no mapper in between.
     */
    override fun getStaffTags(): LiveData<Resource<List<LanguageOption>>> {
        return object : NetworkBoundResource2<List<LanguageOption>, List<EnumData>>() {
            override fun mapRequestToResult(item: List<EnumData>?): List<LanguageOption>? {
                return item?.map {
                    LanguageOption(it.id, it.displayName, it.siteLanguage, it.phoneLanguage)
                }
            }

            override fun loadFromDb(): LiveData<ApiResponse<List<EnumData>>> {
                return staffApi.getStaffTags()
            }
        }.resultData
    }

    override fun getStaffByReferents(siteReferents: List<SiteReferent>): LiveData<Resource<List<SiteReferent>>> {
        return object : NetworkBoundResource2<List<SiteReferent>, List<SiteReferentData>>() {
            override fun mapRequestToResult(item: List<SiteReferentData>?): List<SiteReferent>? {
                return item
                    ?.map { personMapper.toSiteRecord(it) }
            }

            override fun loadFromDb(): LiveData<ApiResponse<List<SiteReferentData>>> {
                // The referents are converted with toSiteData only when loadFromDb runs, and the
                // returned list is mapped back with toSiteRecord; an empty input list goes out as
                // an empty request list.
                return staffApi.getStaffByReferents(siteReferents.map { personMapper.toSiteData(it) })
            }
        }.resultData
    }

    /**
     * Uses the same AdminStaffData to AdminStaff mapping as getStaffAlerts; only the endpoint
     * differs.
     */
    override fun observeStaff(id: Int): LiveData<Resource<AdminStaff>> {
        return object : NetworkBoundResource2<AdminStaff, AdminStaffData>() {
            override fun mapRequestToResult(item: AdminStaffData?): AdminStaff? {
                return item?.let {
                    adminStaffMapper.toDomain(it)
                }
            }

            override fun loadFromDb(): LiveData<ApiResponse<AdminStaffData>> {
                return staffApi.observeStaff(id)
            }
        }.resultData
    }

    override fun getStaffReferents(): LiveData<Resource<List<SiteReferent>>> {
        return object : NetworkBoundResource2<List<SiteReferent>, List<SiteReferentData>>() {
            override fun mapRequestToResult(item: List<SiteReferentData>?): List<SiteReferent>? {
                return item?.map { personMapper.toSiteRecord(it)
                }
            }

            override fun loadFromDb(): LiveData<ApiResponse<List<SiteReferentData>>> {
                return staffApi.getStaffReferents()
            }
        }.resultData
    }

    override fun createStaff(adminStaff: AdminStaff): LiveData<Resource<AdminStaff>> {
        return object : NetworkBoundResource2<AdminStaff, AdminStaffData>() {
            override fun mapRequestToResult(item: AdminStaffData?): AdminStaff? {
                return item?.let {
                    adminStaffMapper.toDomain(it)
                }
            }

            override fun loadFromDb(): LiveData<ApiResponse<AdminStaffData>> {
                // The argument is sent as toData output, and the AdminStaffData in the response is
                // what gets mapped back, so the result reflects the server's reply rather than the
                // object passed in.
                return staffApi.createStaff(adminStaffMapper.toData(adminStaff))
            }
        }.resultData
    }

    override fun changePassword(id: Int, password: String, oldPassword: String): LiveData<Resource<Void>> {
        return object : NetworkBoundResource2<Void, Void>() {
            /**
             * With Void on both sides the mapping only forwards the item, so this Resource carries
             * no data payload.
             */
            override fun mapRequestToResult(item: Void?): Void? {
                return item
            }

            override fun loadFromDb(): LiveData<ApiResponse<Void>> {
                // The new and the old password travel together in one AdminStaffPasswordData body,
                // in that order.
                return staffApi.changePassword(id, AdminStaffPasswordData(password, oldPassword))
            }
        }.resultData
    }

    override fun deleteStaff(adminStaff: AdminStaff): LiveData<Resource<AdminStaff>> {
        return object : NetworkBoundResource2<AdminStaff, AdminStaffData>() {
            override fun mapRequestToResult(item: AdminStaffData?): AdminStaff? {
                return item?.let {
                    adminStaffMapper.toDomain(it)
                }
            }

            override fun loadFromDb(): LiveData<ApiResponse<AdminStaffData>> {
                // Sends both the id and the full toData form of the staff member, and maps any
                // returned AdminStaffData back to the domain type.
                return staffApi.deleteStaff(adminStaff.id, adminStaffMapper.toData(adminStaff))
            }

        }.resultData
    }

    override fun getStaffRoles(adminStaff: AdminStaff): LiveData<Resource<List<Role>>> {
        return object : NetworkBoundResource2<List<Role>, List<RoleData>>() {
            override fun mapRequestToResult(item: List<RoleData>?): List<Role>? {
                return item?.map {
                    roleMapper.toRole(it)
                }
            }

            override fun loadFromDb(): LiveData<ApiResponse<List<RoleData>>> {
                // Sends adminStaff.roles, each converted with toRoleData, through setStaffRoles
                // for adminStaff.id, then maps the role list in the response with toRole. An empty
                // roles list is sent as an empty list.
                return staffApi.setStaffRoles(adminStaff.id, adminStaff.roles.map {
                    roleMapper.toRoleData(it) })
            }
        }.resultData
    }

    override fun updateStaff(id: Int, adminStaff: AdminStaff): LiveData<Resource<Void>> {
        return object : NetworkBoundResource2<Void, Void>() {
            override fun mapRequestToResult(item: Void?): Void? {
                return item
            }

            override fun loadFromDb(): LiveData<ApiResponse<Void>> {
                // The request body comes from passing the AdminStaff through toBaseInfo and then
                // fromBaseInfo; the id argument, not adminStaff.id, selects the record to update.
                return staffApi.updateStaff(id, adminStaffMapper.fromBaseInfo(adminStaffMapper.toBaseInfo(adminStaff)))
            }
        }.resultData
    }

    override fun archiveStaff(adminStaff: AdminStaff): LiveData<Resource<AdminStaff>> {
        return object : NetworkBoundResource2<AdminStaff, AdminStaffData>() {
            override fun mapRequestToResult(item: AdminStaffData?): AdminStaff? {
                return item?.let {
                    adminStaffMapper.toDomain(it)
                }
            }

            override fun loadFromDb(): LiveData<ApiResponse<AdminStaffData>> {
                // The preference is read each time loadFromDb runs, and both branches send the
                // same id and toData body. For example, with isStaffV2Enabled false, archiving
                // staff id 7 issues deleteStaff(7, body), the same request deleteStaff makes. With
                // the flag true, the request goes to archiveStaff instead.
                return if (preferencesRepository.isStaffV2Enabled())
                    staffApi.archiveStaff(adminStaff.id, adminStaffMapper.toData(adminStaff))
                else
                    staffApi.deleteStaff(adminStaff.id, adminStaffMapper.toData(adminStaff))
            }
        }.resultData
    }

    override suspend fun getAllStaffsAsync(): List<Staff> {
        // An unsuccessful response and a null body both end in an empty list, so callers cannot
        // tell a failure from a server with no staff. Exceptions thrown by the call itself are not
        // caught here and reach the coroutine caller.
        val response = staffApi.getAllStaffs()
        if (response.isSuccessful) {
            return response.body()?.map { personMapper.toGroup(it) } ?: emptyList()
        } else {
            return emptyList()
        }
    }

    override fun getStaffGroupsFor(adminStaff: AdminStaff): LiveData<Resource<List<AccessRight>>> {
        return object : NetworkBoundResource2<List<AccessRight>, List<AccessRightData>>() {
            override fun mapRequestToResult(item: List<AccessRightData>?): List<AccessRight>? {
                return item?.map { accessRightMapper.toAccessRight(it) }
            }

            override fun loadFromDb(): LiveData<ApiResponse<List<AccessRightData>>> {
                // When adminStaff.accessRight is null, an empty list is sent; the access rights
                // returned by the server are mapped back with toAccessRight.
                return staffApi.setStaffAccessRights(adminStaff.id,
                    adminStaff.accessRight?.map { accessRightMapper.toAccessRightData(it) } ?: listOf())
            }
        }.resultData
    }

    override fun setStaffGroups(id: Int, adminStaff: AdminStaff): LiveData<Resource<Void>> {
        return object : NetworkBoundResource2<Void, Void>() {
            override fun mapRequestToResult(item: Void?): Void? {
                return item
            }

            override fun loadFromDb(): LiveData<ApiResponse<Void>> {
                // The body is built from toSettings followed by fromSettings on the AdminStaff,
                // and the separate id argument decides which staff member receives it.
                return staffApi.setStaffSettings(id, adminStaffMapper.fromSettings(adminStaffMapper.toSettings(adminStaff)))
            }
        }.resultData
    }

    override fun setStaffPicture(id: Int, pictureId: Int): LiveData<Resource<Void>> {
        return object : NetworkBoundResource2<Void, Void>() {
            override fun mapRequestToResult(item: Void?): Void? {
                return item
            }

            override fun loadFromDb(): LiveData<ApiResponse<Void>> {
                // The picture id is wrapped in an AdminStaffPictureData body; the Void response is
                // forwarded as is.
                return staffApi.setStaffPicture(id, AdminStaffPictureData(pictureId))
            }
        }.resultData
    }

    override fun getStaffDetailsFor(adminStaff: AdminStaff): LiveData<Resource<PersonTag>> {
        return object : NetworkBoundResource2<PersonTag, PersonTagData>() {
            override fun mapRequestToResult(item: PersonTagData?): PersonTag? {
                return item?.let {
                    tagMapper.toPersonTag(it)
                }
            }

            override fun loadFromDb(): LiveData<ApiResponse<PersonTagData>> {
                // Only the first entry of adminStaff.tags is sent, converted with toTagData, so an
                // empty tag list sends a null tag. The tagVariant is always sent, as the usage
                // code from toUsageCode.
                return staffApi.setStaffTag(adminStaff.id, PersonTagData(
                    adminStaff.tags.firstOrNull()?.let{tagMapper.toTagData(it)}, tagMapper.toUsageCode(adminStaff.tagVariant)))
            }
        }.resultData
    }

    override fun getStaffRolesFor(id: Int): LiveData<Resource<List<Role>>> {
        return object : NetworkBoundResource2<List<Role>, List<RoleData>>() {
            override fun mapRequestToResult(item: List<RoleData>?): List<Role>? {
                return item?.map { roleMapper.toRole(it) }
            }

            override fun loadFromDb(): LiveData<ApiResponse<List<RoleData>>> {
                // Read-only counterpart of getStaffRoles: it fetches the roles for the given id
                // without sending any, and maps each RoleData with toRole.
                return staffApi.getStaffRoles(id)
            }
        }.resultData
    }
}
