/*
 * Turns one LiveData of API responses into a LiveData of Resource that starts as loading.
 * Construction calls loadFromDb, which falls back to fetchFromNetwork. The first response is then
 * mapped once: success goes through extractResponseBody and mapRequestToResult, which falls back
 * to transform; empty becomes success with null; error calls onFetchFailed and becomes an error
 * resource. A subclass must override one method of each pair, or the first call throws
 * NotImplementedError.
 */
package app.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.core.Resource
import app.network.ApiResponse
import app.network.EmptyResponse
import app.network.ErrorResponse
import app.network.SuccessResponse
import org.koin.core.component.KoinComponent

@Suppress("UNCHECKED_CAST")
abstract class SimpleNetworkBoundResource<ResultType, RequestType> : KoinComponent {

    /**
     * All three getters below return this same object.
     */
    private val result = MediatorLiveData<Resource<ResultType>>()

    fun getResultData(): LiveData<Resource<ResultType>> = result

    // The same result under the names callers also use.
    @get:JvmName("resultLiveData")
    val resultData: LiveData<Resource<ResultType>> get() = result

    fun asLiveData(): LiveData<Resource<ResultType>> = result

    /**
     * This runs in the base constructor, so the overridden loadFromDb or fetchFromNetwork runs
     * before the subclass's own properties are initialised. Overrides must not depend on them.
     */
    init {
        result.value = Resource.loading(null)
        observeSources()
    }

    private fun observeSources() {
        val dbSource = loadFromDb()
        result.addSource(dbSource) { apiResponse ->
            result.removeSource(dbSource)
            when (apiResponse) {
                is SuccessResponse -> {
                    val item = extractResponseBody(apiResponse)
                    val resultType = mapRequestToResult(item)
                    setResultIfChanged(Resource.success(resultType))
                }

                is EmptyResponse -> {
                    setResultIfChanged(Resource.success(null))
                }

                is ErrorResponse -> {
                    onFetchFailed()
                    setResultIfChanged(Resource.error(apiResponse.code, apiResponse.message, null))
                }

                else -> {}
            }
        }
    }

    private fun setResultIfChanged(data: Resource<ResultType>) {
        // This uses Resource equality against the value already held, so posting a resource equal
        // to the current one does nothing. postValue delivers the new value on the main thread
        // later.
        if (result.value != data) { // Prevent data from being set if is the same as the previous one
            result.postValue(data)
        }
    }

    protected open fun onFetchFailed() {
    }

    // Subclasses give the call as loadFromDb or as fetchFromNetwork, and the mapping as
    // mapRequestToResult or as transform.
    protected open fun loadFromDb(): LiveData<ApiResponse<RequestType>> = fetchFromNetwork()

    protected open fun fetchFromNetwork(): LiveData<ApiResponse<RequestType>> =
        throw NotImplementedError("loadFromDb or fetchFromNetwork must be overridden")

    /**
     * A null body gives a null result without calling transform.
     */
    protected open fun mapRequestToResult(item: RequestType?): ResultType? = item?.let { transform(it) }

    protected open fun transform(item: RequestType): ResultType? =
        throw NotImplementedError("mapRequestToResult or transform must be overridden")

    protected open fun extractResponseBody(response: SuccessResponse<RequestType>): RequestType {
        return response.body
    }
}
