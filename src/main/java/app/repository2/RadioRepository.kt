/*
 * Provides two event streams and a one-shot lookup for the AccountRepository interface.
 * updateCredentials posts a Tag built from a uid and radio id onto radioUpdates, which
 * observeAccount exposes, and observeStaff exposes statusEvents. observeUser fetches source info
 * for a uid from TagApi through NetworkBoundResource2. It maps the result to AlarmSourceToastInfo,
 * resolving the device type name through DeviceRepository.
 */
package app.repository2

import androidx.lifecycle.LiveData
import api.TagApi
import app.core.Resource
import app.core.SingleLiveEvent
import app.model.AlarmSourceToastInfo
import app.model.Smartwatch
import app.model2.AlarmSourceToastInfoData
import app.network.ApiClient
import app.network.ApiResponse
import app.repository.AccountRepository
import app.repository.DeviceRepository
import app.search.NetworkBoundResource2
import app.search.TagUtil
import tag.Tag2 as Tag

class RadioRepository(
    networkInstance: ApiClient,
    private val enumRepository: DeviceRepository
) : AccountRepository {

    private val networkApi = networkInstance.retrofit.create(TagApi::class.java)

    /**
     * Both event objects are created once per repository, and every call to their observe methods
     * returns the same instance.
     */
    private val radioUpdates = SingleLiveEvent<Tag?>()
    private val statusEvents = SingleLiveEvent<Smartwatch?>()

    override fun observeAccount(): SingleLiveEvent<Tag?> = radioUpdates

    override fun observeUser(uid: String): LiveData<Resource<AlarmSourceToastInfo?>> {

        return object : NetworkBoundResource2<AlarmSourceToastInfo?, AlarmSourceToastInfoData?>() {

            override fun loadFromDb(): LiveData<ApiResponse<AlarmSourceToastInfoData?>> {
                return networkApi.getSourceInfo(uid)
            }

            override fun mapRequestToResult(item: AlarmSourceToastInfoData?): AlarmSourceToastInfo? {
                // A null response maps to null. A missing displayName becomes an empty string, and
                // the raw type value is turned into a name by getDeviceName.
                return item?.let { sourceData ->

                    AlarmSourceToastInfo(
                        displayName = sourceData.displayName.orEmpty(),
                        type = enumRepository.getDeviceName(sourceData.type),
                        batteryLow = sourceData.batteryLow,
                        isLost = sourceData.isLost,
                        ownerName = sourceData.ownerName
                    )
                }
            }
        }.getResultData()
    }

    override fun observeStaff(): SingleLiveEvent<Smartwatch?> = statusEvents

    override fun updateCredentials(uid: String, radioId: String) {
        // The Tag's type is TagUtil.normalizeMac applied to radioId, and radioId itself is also
        // kept as given.
        radioUpdates.postValue(
            Tag(
                uid = uid,
                radioId = radioId,
                type = TagUtil.normalizeMac(radioId)
            )
        )
    }
}
