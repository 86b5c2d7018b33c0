/*
 * Answers whether the current role holds given rights, using a local rights table that
 * loadUserRights refills from the role API. The observing methods each map a DAO LiveData stream
 * through a small private helper, while hasRightNow is a one-shot suspend lookup. Every check
 * reads only what replaceRights last stored.
 */
package app.repository2

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import api.RoleApi
import app.dao.RightDao
import app.model2.RightData
import app.network.ApiClient
import app.repository.AppPreferences
import app.repository.RightsRepository

class RightDataRepository(
    networkInstance: ApiClient,
    private val preferencesRepository: AppPreferences,
    private val rightDao: RightDao
) : RightsRepository {

    private val rightApi = networkInstance.retrofit.create(RoleApi::class.java)


    override fun hasRight(rightId: Int): LiveData<Boolean> {
        // Emits true whenever the DAO returns a row for the id and false when it returns null.
        return rightDao.observeRight(rightId).map { isRightPresent(it) }
    }
    override suspend fun hasRightNow(rightId: Int): Boolean {
        var right = rightDao.getRight(rightId)
        return right != null
    }
    override fun hasAnyRight(rightIds: List<Int>): LiveData<Boolean> {
        // Emits true as soon as the DAO returns any row for the given ids.
        return rightDao.observeRightsByIds(rightIds).map { hasRights(it) }
    }
    override fun hasRightsInBoth(firstRightIds: List<Int>, secondRightIds: List<Int>): LiveData<Boolean> {
        return rightDao.observeAllRights().map { matchesRightSets(firstRightIds, secondRightIds, it) }
    }
    override fun getRightsMap(rightIds: List<Int>): LiveData<Map<Int, Boolean>> {
        return rightDao.observeRightsByIds(rightIds).map { toRightMap(it) }
    }
    override suspend fun loadUserRights(): Boolean {
        var roleId = preferencesRepository.getRoleId()
        // The role id is read from preferences at call time, so rights follow whichever role is
        // stored then.
        val response = rightApi.getRoleRights(roleId)
        return if (response.isSuccessful) {
            val list = response.body()
            if (list != null) {
                rightDao.replaceRights(list)
                true
            } else false
        } else return false
    }

    // Private helper methods
    private fun isRightPresent(rightSwitch: RightData?): Boolean = rightSwitch != null

    private fun hasRights(rightDataList: List<RightData?>): Boolean = rightDataList.isNotEmpty()

    private fun matchesRightSets(
        firstRightIds: List<Int>,
        secondRightIds: List<Int>,
        rightDatas: List<RightData?>
    ): Boolean {
        // Passes if either list is fully covered by the stored ids. With stored {1,2,3}, first
        // [1,4] fails but second [2,3] passes, so the result is true. An empty list on either side
        // always passes.
        return rightDatas.map { it?.id }.containsAll(firstRightIds) ||
                rightDatas.map { it?.id }.containsAll(secondRightIds)
    }

    /**
     * Present ids map to true, and absent ids are left out rather than set to false.
     */
    private fun toRightMap(rightDataList: List<RightData?>): Map<Int, Boolean> {
        val map = HashMap<Int, Boolean>()
        for (right in rightDataList) {
            if (right != null) map[right.id] = true
        }
        // toMap hands back a copy, so callers do not share the HashMap filled here.
        return map.toMap()
    }
}
