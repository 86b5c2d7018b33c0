/*
 * Keeps roles from the API in three places. roleDao holds the raw RoleData and feeds getProfiles
 * and observeProfile. The roles list, set only by hasProfile, serves getProfile. usedRoleIds holds
 * the ids of roles with type 2902 and is filled by isProfileSynced or by getProfiles' save step.
 * getProfile therefore returns null until hasProfile has succeeded, and getProfileIds is empty
 * until one of those two sources has run.
 */
package app.repository2

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import api.RoleApi
import app.core.Resource
import app.dao.RoleDao
import app.mapper.RoleMapper
import app.model.Role
import app.model2.RoleData
import app.network.ApiClient
import app.repository.DeviceRepository
import app.repository.ProfileRepository
import app.search.NetworkBoundResource

class RoleDataRepository
constructor(
  networkInstance: ApiClient,
  private val enumRepository: DeviceRepository,
  val roleMapper: RoleMapper,
  val roleDao: RoleDao
) :
    ProfileRepository {

  private val roleApi = networkInstance.retrofit.create(RoleApi::class.java)
  // Returned by reference from getProfileIds, so callers see later clears and refills.
  private val usedRoleIds: MutableList<Int> = ArrayList()

  private var roles = listOf<Role>()

  override fun getProfile(roleId: Int): Role? {
    return roles.firstOrNull { it.id == roleId }
  }

  override suspend fun isProfileSynced(): Boolean {
    val response = roleApi.getRoles(true)
    if (response.isSuccessful) {
      return response.body()?.let { roles ->
        usedRoleIds.clear()
        // Cleared first, so each successful sync replaces the ids rather than adding to them.
        usedRoleIds.addAll(roles.filter { it.type == 2902 }.map { it.id })
        return true
      } ?: false
    } else {
      return false
    }
  }

  override suspend fun hasProfile(): Boolean {
    val response = roleApi.getRoles(false)
    if (response.isSuccessful) {
      return response.body()?.let { roles ->
        roleDao.replaceRoles(roles)
        this.roles = roles.map { roleMapper.toRole(it) }
        return true
      } ?: false
    } else {
      return false
    }
  }

  override fun getProfiles(): LiveData<Resource<List<Role>>> {
    return object : NetworkBoundResource<List<Role>, List<RoleData>>() {
      override fun createCall() = roleApi.getRolesLiveData(true)
      /**
       * Always true, so every observation of the returned LiveData also requests roles from the
       * network.
       */
      override fun shouldFetch(data: List<Role>?) = true
      override fun loadFromDb(): LiveData<List<Role>> {
        // Emits whatever the DAO holds, mapped to Role, and re-emits after saveCallResult replaces
        // the rows.
        return Transformations.map(roleDao.observeAllRoles()) { it.map { roleMapper.toRole(it) } }
      }

      override fun saveCallResult(item: List<RoleData>) {
        roleDao.replaceRoles(item)
        usedRoleIds.clear()
        usedRoleIds.addAll(item.filter { it.type == 2902 }.map { it.id })
      }
    }.asLiveData()
  }

  override fun getProfileIds(): List<Int> {
    // Not a copy: the same list that syncs later clear and refill.
    return usedRoleIds
  }

  override fun observeProfile(roleId: Int): LiveData<Role> {
    // Each DAO emission for this id is mapped to a Role.
    return Transformations.map(roleDao.observeRole(roleId)) { roleMapper.toRole(it) }
  }

}
