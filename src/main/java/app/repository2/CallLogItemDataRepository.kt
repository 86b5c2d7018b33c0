/*
 * Loads one page of call log items for a contact and maps them to CallLogItem. It then marks the
 * items that start a new day as headers. Any failure yields an empty list, and only coroutine
 * cancellation escapes.
 */
package app.repository2

import api.CallLogApi
import app.mapper.MessageMapper
import app.model.CallLogItem
import app.network.ApiClient
import app.repository.ContactRepository
import java.util.Calendar
import kotlin.coroutines.cancellation.CancellationException

class CallLogItemDataRepository
constructor(
    networkInstance: ApiClient,
    private val callLogItemMapper: MessageMapper

) :
    ContactRepository {

  // Holds the most recent page only; each call overwrites it, and it is null after a failure.
  private var callLogItems: MutableList<CallLogItem>? = ArrayList()
  private val callLogApi = networkInstance.retrofit.create(CallLogApi::class.java)

  override suspend fun getContacts(contactId: Int, page: Int, pageSize: Int): List<CallLogItem> {

    try {
      val response = callLogApi.getCallLogItems(contactId, page, pageSize)
      if (response.isSuccessful) {
        callLogItems = response.body()?.map { callLogItemMapper.toMessage(it) } as MutableList<CallLogItem>?
        callLogItems?.run {
          // On the first page the first item always opens a header; later pages continue the
          // previous day.
          if (page == 1) get(0).header = true
          for (i in 0 until size) {
            if (i < size - 1) {
              val nextTime = get(i + 1).startTime
              if (nextTime != null) {
                val time = get(i).startTime
                // Item i+1 gets a header when its day of month differs from item i, e.g. 23:50 on
                // the 3rd then 00:10 on the 4th; a null time on either side skips the pair.
                if (time != null && time[Calendar.DAY_OF_MONTH] != nextTime[Calendar.DAY_OF_MONTH])
                  get(i + 1).header = true
              }
            }
          }
        }
      } else {
        callLogItems = null
      }
    } catch (ce: CancellationException) {
      // Rethrown before the catch-all so coroutine cancellation still propagates.
      throw ce
    } catch (tr: Throwable) {
      // on failure no items are returned
      callLogItems = null
    }
    return callLogItems ?: emptyList<CallLogItem>().toMutableList()
  }


}
