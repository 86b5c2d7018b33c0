/*
 * Combines a locally stored value with a network request into one LiveData of Resource states. On
 * construction it emits loading and reads loadFromDb. After the first stored value, it either
 * keeps forwarding stored values as success or, when shouldFetch says so, starts createCall while
 * showing the stored value as loading. A successful reply is processed, saved and re-read; an
 * empty reply is only re-read; an error calls onFetchFailed and shows the stored value with the
 * error code and message. Subclasses supply the four abstract hooks, and executors come from Koin.
 */
package app.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.core.Resource
import app.executors.ExecutorProvider
import app.network.ApiResponse
import app.network.EmptyResponse
import app.network.ErrorResponse
import app.network.SuccessResponse

abstract class NetworkBoundResource<ResultType, RequestType: Any>: org.koin.core.component.KoinComponent {
    private val resultLiveData = MediatorLiveData<Resource<ResultType>>()
    /**
     * Resolved lazily, so Koin only has to provide an ExecutorProvider once a success or empty
     * reply arrives.
     */
    private val apiServiceLazy = lazy(org.koin.mp.KoinPlatformTools.defaultLazyMode()) {
        // Resolve from the component's own scope if it has one, else from the root scope
        val scope = if (this is org.koin.core.component.KoinScopeComponent) this.scope else getKoin().scopeRegistry.rootScope
        scope.get<ExecutorProvider>(ExecutorProvider::class, null, null)
    }

    private fun getApiService() = apiServiceLazy.value

    protected open fun onFetchFailed() { }

    fun asLiveData() = resultLiveData as LiveData<Resource<ResultType>>

    // Only load from DB after creating
    init {
        // setValue must run on the main thread, so instances have to be constructed there.
        resultLiveData.setValue(Resource.loading(null))
        // loadFromDb is called from this init block, before subclass property initializers run, so
        // overrides must not depend on them.
        val dbSource = loadFromDb()
        // Only the first stored value is handled here, because the source is removed at once. It
        // is then re-added either for the fetch or as a plain success feed.
        resultLiveData.addSource(dbSource) { data ->
            resultLiveData.removeSource(dbSource)
            when {
                shouldFetch(data) -> attachLocalSource(dbSource)

                else -> resultLiveData.addSource(dbSource) {
                    setResultIfChanged(Resource.success(it))
                }
            }
        }
    }

    protected open fun processResponse(response: SuccessResponse<RequestType>) =
        response.body

    /**
     * While the request is pending, each stored value is re-emitted as loading so observers can
     * show cached data.
     */
    private fun attachLocalSource(localSource: LiveData<ResultType>) {
        val call = createCall()

        resultLiveData.addSource(localSource) {
            setResultIfChanged(Resource.loading(it))
        }
        resultLiveData.addSource(call) { response ->
            resultLiveData.removeSource(call)
            resultLiveData.removeSource(localSource)
            when (response) {
                is SuccessResponse -> {
                    // Saving runs on mainExecutor; the reload that follows is scheduled on
                    // ioExecutor and emits success for each value of a fresh loadFromDb.
                    getApiService().mainExecutor.execute {
                        saveCallResult(processResponse(response))
                        getApiService().ioExecutor.execute {
                            resultLiveData.addSource(loadFromDb()) {
                                setResultIfChanged(Resource.success(it))
                            }
                        }
                    }
                }
                is EmptyResponse -> {
                    getApiService().ioExecutor.execute {
                        resultLiveData.addSource(loadFromDb()) {
                            setResultIfChanged(Resource.success(it))
                        }
                    }
                }
                is ErrorResponse -> {
                    // Stored data stays visible alongside the error, and onFetchFailed runs before
                    // that source is re-attached.
                    onFetchFailed()
                    resultLiveData.addSource(localSource) {
                        setResultIfChanged(Resource.error(response.code, response.message, it))
                    }
                }
            }
        }
    }

    protected abstract fun loadFromDb(): LiveData<ResultType>

    protected abstract fun shouldFetch(data: ResultType?): Boolean

    protected abstract fun createCall(): LiveData<ApiResponse<RequestType>>

    protected abstract fun saveCallResult(item: RequestType)

    /**
     * @param data Only posts new [Resource] to [MediatorLiveData] if [data] is different from
     * [MediatorLiveData.getValue] to prevent [MediatorLiveData] from notifying [androidx.lifecycle.Observer] on
     * [Resource] update with same data.
     */
    private fun setResultIfChanged(data: Resource<ResultType>) {
        // Equality uses Resource's equals. Values still pending from earlier postValue calls are
        // not yet in value, so two identical posts in quick succession can both go through.
        if (resultLiveData.value != data) {
            resultLiveData.postValue(data)
        }
    }
}
