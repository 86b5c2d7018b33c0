/*
 * Serves group data two ways: getAlarmGroups wraps the loginGroups call in a NetworkBoundResource2
 * and returns the groups mapped by GroupMapper and sorted by name, while the suspending
 * hasAlarmGroups fetches getGroups, stores the reply through groupDao and rebuilds an in-memory id
 * list. alarmGroupIds exposes that list, so it stays empty until hasAlarmGroups has succeeded
 * once.
 */
package app.repository2

import androidx.lifecycle.LiveData
import api.GroupApi
import app.core.Resource
import app.dao.GroupDao
import app.mapper.GroupMapper
import app.model.Group
import app.model2.GroupData
import app.network.ApiClient
import app.network.ApiResponse
import app.repository.AdminAlarmRepository
import app.repository.AppPreferences
import app.search.FileLogger
import app.search.NetworkBoundResource2

class GroupRepository(
    networkInstance: ApiClient,
    private val preferences: AppPreferences,
    private val groupMapper: GroupMapper,
    private val groupDao: GroupDao
) : AdminAlarmRepository {
    private val groupApi: GroupApi =
        networkInstance.retrofit.create(GroupApi::class.java)

    /**
     * The same list object is returned by alarmGroupIds, so callers hold a live view of later
     * changes, not a copy.
     */
    private val groups = mutableListOf<Int>()

    override fun getAlarmGroups(): LiveData<Resource<List<Group>>> {
        return object : NetworkBoundResource2<List<Group>, List<GroupData>>() {
            override fun loadFromDb(): LiveData<ApiResponse<List<GroupData>>> {
                return groupApi.loginGroups
            }

            override fun mapRequestToResult(item: List<GroupData>?): List<Group>? {
                // A null reply gives null; otherwise sortedWith returns a new list ordered by
                // GroupSortComparator.
                return item?.map { groupMapper.toGroup(it) }?.sortedWith(GroupSortComparator())
            }
        }.getResultData()
    }


    override suspend fun hasAlarmGroups(): Boolean {
        val response = groupApi.getGroups()
        if (response.isSuccessful) {
            val groups = response.body()
            if (groups != null) {
                // The DAO is replaced before the in-memory ids, so both come from the same reply.
                groupDao.replaceGroups(groups)
                // Clearing first stops ids from an earlier fetch piling up or repeating.
                this.groups.clear()
                // Remember the ids of the groups of type 2781
                this.groups.addAll(groups.filter { it.type == 2781 }.map { it.id})
                return true
            }
        } else {
            // On failure neither the DAO nor the id list changes; a successful reply with a null
            // body also returns false, but without logging.
            FileLogger
                .logConnectivity("[GroupDataRepository::loadGroups] There was an error loading groups : " + response.message())
        }
        return false
    }

    override val alarmGroupIds: List<Int> get() = groups
}
