/*
 * Loads contact pages from the repository, using the page number as the paging key and reading the
 * stored contact source kind again on each request. Every load runs on GlobalScope and also
 * fetches the neighbouring page, only to decide whether to hand the paging library a further key.
 */
package app.calllog

import androidx.paging.PageKeyedDataSource
import app.model.CallLogItem
import app.repository.AppPreferences
import app.repository.ContactRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Number of items requested per page.
 */
const val LOAD_SIZE = 50
const val FIRST_PAGE = 1

class CallLogPositionalDataSource(private val pageSize: Int, private var firstPage: Int, private val callLogItemRepository: ContactRepository, private val preferencesRepository: AppPreferences) : PageKeyedDataSource<Int, CallLogItem>() {

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, CallLogItem>) {
        GlobalScope.launch {
            val result = callLogItemRepository.getContacts(preferencesRepository.getContactSourceKind(), firstPage, pageSize)
            val next = callLogItemRepository.getContacts(preferencesRepository.getContactSourceKind(), firstPage + 1, pageSize)
            // Example: with firstPage 1, an empty page 2 gives a next key of null and ends paging,
            // while a null result for page 2 still yields key 2, since only size 0 counts as
            // empty. The previous key is always null here, so there is nothing before the first
            // page.
            callback.onResult(result ?: emptyList(), null, if (next?.size == 0) null else firstPage + 1)
        }
    }

    override fun loadAfter(params : LoadParams<Int>, callback: LoadCallback<Int, CallLogItem>) {
        GlobalScope.launch {
            val result = callLogItemRepository.getContacts(preferencesRepository.getContactSourceKind(), params.key, pageSize)
            val next = callLogItemRepository.getContacts(preferencesRepository.getContactSourceKind(), params.key + 1, pageSize)
            callback.onResult(result ?: emptyList(), if (next?.size == 0) null else params.key + 1)
        }
    }
    override fun loadBefore(params : LoadParams<Int>, callback: LoadCallback<Int, CallLogItem>) {
        GlobalScope.launch {
            val result = callLogItemRepository.getContacts(preferencesRepository.getContactSourceKind(), params.key, pageSize)
            // The page before is probed the same way, so from key 1 the probe asks for page 0.
            val next = callLogItemRepository.getContacts(preferencesRepository.getContactSourceKind(), params.key - 1, pageSize)
            callback.onResult(result ?: emptyList(), if (next?.size == 0) null else params.key - 1)
        }
    }
}
