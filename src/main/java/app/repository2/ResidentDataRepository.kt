/*
 * Implements ResidentRepository on top of a Retrofit ResidentApi. Most methods wrap one API call
 * in an anonymous NetworkBoundResource2: its loadFromDb returns the call's LiveData, its
 * mapRequestToResult turns the response body into a domain model with one of the injected mappers,
 * and getResultData() is returned to the caller. Write methods first convert the domain Resident
 * back into request data. getResidentSummaries instead uses NetworkBoundResource with ResidentDao
 * as the store that observers read. The two suspend methods call the API directly and fall back to
 * an empty list or false.
 */
package app.repository2

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import api.ResidentApi
import app.core.Resource
import app.dao.ResidentDao
import app.mapper.AccessRightMapper
import app.mapper.AdminResidentMapper
import app.mapper.EntityMapper
import app.mapper.GroupMapper
import app.mapper.SmartwatchMapper
import app.mapper.TagMapper
import app.model.AccessRight
import app.model.Group
import app.model.LocatedResident
import app.model.Resident
import app.model.Resident2
import app.model.ResidentTags
import app.model2.AccessRightData
import app.model2.AdminResidentData
import app.model2.GroupData
import app.model2.LocatedResidentData
import app.model2.ResidentData
import app.model2.ResidentTagsData
import app.model2.TagAssignmentData
import app.network.ApiClient
import app.network.ApiResponse
import app.repository.AppPreferences
import app.repository.ResidentRepository
import app.search.NetworkBoundResource
import app.search.NetworkBoundResource2
import java.util.Date

/**
 * Default implementation of [ResidentRepository].
 */
class ResidentDataRepository(networkInstance: ApiClient,
                             private val personMapper: EntityMapper,
                             private val groupMapper: GroupMapper,
                             private val tagMapper: TagMapper,
                             private val smartwatchMapper: SmartwatchMapper,
                             private val accessRightMapper: AccessRightMapper,
                             private val locatedResidentDao: ResidentDao,
                             private val adminResidentMapper: AdminResidentMapper,
                             private val preferencesRepository: AppPreferences) : ResidentRepository {

	/**
	 * Created once per repository from the client's Retrofit instance; every API call in this
	 * class goes through it.
	 */
	private val residentApi: ResidentApi = networkInstance.retrofit.create(ResidentApi::class.java)
	/**
	 * Starts at construction time and is reset to the current time only when getResidentSummaries
	 * saves a fetched list.
	 */
	private var lastUpdate = Date()

	override fun getResident(id: Int): LiveData<Resource<Resident2>> {
		return object : NetworkBoundResource2<Resident2, ResidentData>() {
			/**
			 * item?.let means a missing body gives a null result and the mapper is never called
			 * with null; the other single-object methods below follow the same rule.
			 */
			override fun mapRequestToResult(item: ResidentData?): Resident2? = item?.let {
				personMapper.toContact(it)
			}

			override fun loadFromDb(): LiveData<ApiResponse<ResidentData>> {
				return residentApi.archiveResident(id)
			}
		}.getResultData()
	}

	override fun getResidentGroups(id: Int): LiveData<Resource<ResidentTags>> {
		return object : NetworkBoundResource2<ResidentTags, ResidentTagsData>() {
			override fun mapRequestToResult(item: ResidentTagsData?): ResidentTags? = item?.let {
				tagMapper.toResidentTags(it)
			}

			override fun loadFromDb(): LiveData<ApiResponse<ResidentTagsData>> {
				return residentApi.getResidentTags(id)
			}
		}.getResultData()
	}

	override fun getResidentAlerts(id: Int): LiveData<Resource<List<AccessRight>>> {
		return object : NetworkBoundResource2<List<AccessRight>, List<AccessRightData>>() {
			/**
			 * List results are mapped element by element, so a null list gives null and an empty
			 * list gives an empty list.
			 */
			override fun mapRequestToResult(item: List<AccessRightData>?): List<AccessRight>? = item?.map {
				accessRightMapper.toAccessRight(it)
			}

			override fun loadFromDb(): LiveData<ApiResponse<List<AccessRightData>>> {
				return residentApi.getResidentAccessRights(id)
			}
		}.getResultData()
	}

	override fun isResidentRadio(radioId: String): LiveData<Resource<Boolean>> {
		return object : NetworkBoundResource2<Boolean, TagAssignmentData>() {
			/**
			 * The result is the flag itself, so a null body yields null rather than false.
			 */
			override fun mapRequestToResult(item: TagAssignmentData?): Boolean? = item?.isTagAssignmentPossible

			override fun loadFromDb(): LiveData<ApiResponse<TagAssignmentData>> {
				return residentApi.canAssignResidentTag(radioId)
			}
		}.getResultData()
	}

	override fun getResidentTags(id: Int): LiveData<Resource<Resident>> {
		return object : NetworkBoundResource2<Resident, AdminResidentData>() {
			/**
			 * Maps AdminResidentData with the same mapper as getResidentDetails, but the data
			 * comes from the getAdminResident endpoint instead of getResident.
			 */
			override fun mapRequestToResult(item: AdminResidentData?): Resident? = item?.let {
				adminResidentMapper.toAdminResident(it)
			}

			override fun loadFromDb(): LiveData<ApiResponse<AdminResidentData>> {
				return residentApi.getAdminResident(id)
			}
		}.getResultData()
	}

	override fun getResidentDetails(id: Int): LiveData<Resource<Resident>> {
		return object : NetworkBoundResource2<Resident, AdminResidentData>() {
			override fun mapRequestToResult(item: AdminResidentData?): Resident? = item?.let {
				adminResidentMapper.toAdminResident(it)
			}

			override fun loadFromDb(): LiveData<ApiResponse<AdminResidentData>> {
				return residentApi.getResident(id)
			}
		}.getResultData()
	}

	override fun getResidentContacts(id: Int): LiveData<Resource<List<Group>>> {
		return object : NetworkBoundResource2<List<Group>, List<GroupData>>() {
			override fun mapRequestToResult(item: List<GroupData>?): List<Group>? = item?.map {
				groupMapper.toGroup(it)
			}

			override fun loadFromDb(): LiveData<ApiResponse<List<GroupData>>> {
				return residentApi.getResidentGroups(id)
			}
		}.getResultData()
	}

	override fun getResidents(): LiveData<Resource<List<Resident2>>> {
		return object : NetworkBoundResource2<List<Resident2>, List<ResidentData>>() {
			override fun mapRequestToResult(item: List<ResidentData>?): List<Resident2>? = item?.map {
				personMapper.toContact(it)
			}

			override fun loadFromDb(): LiveData<ApiResponse<List<ResidentData>>> {
				return residentApi.getResidents()
			}
		}.getResultData()
	}

	override suspend fun getResidentList(archived: Boolean): List<Resident2> {
		val residentsResponse = residentApi.fetchResidents()
		// A failed response and a successful one with no body both end in an empty list.
		return if (residentsResponse.isSuccessful) {
			residentsResponse.body()?.map {
				personMapper.toContact(it)
			} ?: emptyList()
		} else {
			emptyList()
		}
	}

	override fun createResident(resident: Resident): LiveData<Resource<Resident>> {
		return object : NetworkBoundResource2<Resident, AdminResidentData>() {
			override fun mapRequestToResult(item: AdminResidentData?): Resident? = item?.let {
				adminResidentMapper.toAdminResident(it)
			}

			override fun loadFromDb(): LiveData<ApiResponse<AdminResidentData>> {
				// The resident is converted to AdminResidentData for the request, and the record
				// the server returns becomes the result, not the input object.
				return residentApi.createAdminResident(adminResidentMapper.toAdminResidentData(resident))
			}
		}.getResultData()
	}

	override fun getResidentGroupsFor(resident: Resident): LiveData<Resource<List<Group>>> {
		return object : NetworkBoundResource2<List<Group>, List<GroupData>>() {
			override fun mapRequestToResult(item: List<GroupData>?): List<Group>? = item?.map {
				groupMapper.toGroup(it)
			}

			override fun loadFromDb(): LiveData<ApiResponse<List<GroupData>>> {
				// Sends each of the resident's groups converted with groupMapper under
				// resident.id; the result is the group list the server sends back.
				return residentApi.saveResidentGroups(resident.id, resident.groups.map { (groupMapper.toGroupData(it)) })
			}
		}.getResultData()
	}

	override fun getResidentDetailsFor(resident: Resident): LiveData<Resource<ResidentTags>> {
		return object : NetworkBoundResource2<ResidentTags, ResidentTagsData>() {
			override fun mapRequestToResult(item: ResidentTagsData?): ResidentTags? = item?.let {
				tagMapper.toResidentTags(it)
			}

			override fun loadFromDb(): LiveData<ApiResponse<ResidentTagsData>> {
				// The tags payload combines the main tag id with the tags and smartwatches, each
				// converted to its data form.
				val residentTagsData = ResidentTagsData(resident.mainTagId,
						resident.tags.map { tag -> tagMapper.toTagData(tag) },
						resident.smartwatches.map { s -> smartwatchMapper.toSmartwatchData(s) })
				return residentApi.saveResidentTags(resident.id, residentTagsData)
			}
		}.getResultData()
	}

	override fun deleteResident(resident: Resident): LiveData<Resource<Void>> {
		return object : NetworkBoundResource2<Void, Void>() {
			/**
			 * Void has no instances, so the body and the mapped result are always null; only the
			 * Resource wrapper tells the caller how the call went.
			 */
			override fun mapRequestToResult(item: Void?): Void? = item

			override fun loadFromDb(): LiveData<ApiResponse<Void>> {
				// The resident passes through two conversions, first to the settings model and
				// then to its data form, before the call.
				val deleteResponse = residentApi.updateAdminResidentSettings(resident.id, adminResidentMapper
						.toAdminResidentSettingsData(adminResidentMapper.toAdminResidentSettings(resident)))
				return deleteResponse
			}
		}.getResultData()
	}

	override fun updateResident(resident: Resident): LiveData<Resource<Resident>> {
		return object : NetworkBoundResource2<Resident, AdminResidentData>() {
			override fun mapRequestToResult(item: AdminResidentData?): Resident? = item?.let {
				adminResidentMapper.toAdminResident(it)
			}

			override fun loadFromDb(): LiveData<ApiResponse<AdminResidentData>> {
				// isNewAdminApi is read every time loadFromDb runs. It picks updateAdminResident
				// when true and updateResident otherwise, and both calls get the same
				// AdminResidentData payload.
				return if (preferencesRepository.isNewAdminApi()) residentApi.updateAdminResident(resident.id, adminResidentMapper.toAdminResidentData(resident)) else residentApi.updateResident(resident.id, adminResidentMapper.toAdminResidentData(resident))
			}
		}.getResultData()
	}

	override fun archiveResident(resident: Resident): LiveData<Resource<Void>> {
		return object : NetworkBoundResource2<Void, Void>() {
			override fun mapRequestToResult(item: Void?): Void? = item

			override fun loadFromDb(): LiveData<ApiResponse<Void>> {
				// The resident is reduced to its base info model and then converted to that
				// model's data form for the request.
				val archiveResponse = residentApi.updateAdminResidentBaseInfos(
						resident.id, adminResidentMapper.toAdminResidentBaseInfoData(adminResidentMapper.toAdminResidentBaseInfo(resident)))
				return archiveResponse
			}
		}.getResultData()
	}

	override fun getResidentAlertsFor(resident: Resident): LiveData<Resource<List<AccessRight>>> {
		return object : NetworkBoundResource2<List<AccessRight>, List<AccessRightData>>() {
			override fun mapRequestToResult(item: List<AccessRightData>?): List<AccessRight>? = item?.map {
				accessRightMapper.toAccessRight(it)
			}

			override fun loadFromDb(): LiveData<ApiResponse<List<AccessRightData>>> {
				// A null accessRights list is sent as an empty list, so the request always carries
				// a list.
				return residentApi.saveResidentAccessRights(resident.id,
						resident.accessRights?.map {  accessRight -> accessRightMapper.toAccessRightData(accessRight) } ?: emptyList())
			}
		}.getResultData()
	}

	override fun getResidentSummaries(): LiveData<Resource<List<LocatedResident>>> {
		return object : NetworkBoundResource<List<LocatedResident>, List<LocatedResidentData>>() {
			/**
			 * Every fetched list is written through the DAO and lastUpdate is set to now.
			 * Observers receive the saved rows through observeResidents in loadFromDb, not from
			 * this method.
			 */
			override fun saveCallResult(item: List<LocatedResidentData>) {
				lastUpdate = Date()
				locatedResidentDao.saveResidents(item)
			}

			/**
			 * Always true, so each resource fetches from the network even when the DAO already
			 * holds data.
			 */
			override fun shouldFetch(data: List<LocatedResident>?): Boolean = true

			override fun loadFromDb(): LiveData<List<LocatedResident>> {
				// Transformations.map re-maps every emission of the DAO's LiveData, turning each
				// row into a LocatedResident with personMapper.toPerson.
				return Transformations.map(locatedResidentDao.observeResidents()) {
					it.map { residentData -> personMapper.toPerson(residentData) }
				}
			}

			/**
			 * The network side of the resource. Its results reach callers only after
			 * saveCallResult stores them and the DAO emits again.
			 */
			override fun createCall(): LiveData<ApiResponse<List<LocatedResidentData>>> = residentApi.getResidentLocations()
		}.asLiveData()
	}

	override suspend fun hasResidents(): Boolean {
		val userResponse = residentApi.fetchResidentLocations()
		// Returns true only when the call succeeds and has a body, and the residents are saved
		// first. A successful but empty list still counts as true. A failed call or a null body
		// returns false and saves nothing.
		if (userResponse.isSuccessful) {
			userResponse.body()?.let {
				locatedResidentDao.saveResidents(it)
				return true
			}
		}
		return false
	}

	companion object
}
