/*
 * Lets Retrofit service methods return LiveData<ApiResponse<T>>. get picks this adapter from the
 * declared return type. adapt wraps each Call in a LiveData that enqueues it on the first
 * activation. Its callback then posts one ApiResponse built by wrap or create.
 */
package app.network

import androidx.lifecycle.LiveData
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Adapts methods returning LiveData<ApiResponse<T>>: the call starts when the LiveData first
 * becomes active, and its outcome is posted once as an [ApiResponse].
 */
class ResultCallAdapterFactory : CallAdapter.Factory() {

    /**
     * Returning null makes Retrofit try its next factory, so methods that do not return LiveData
     * are left alone. A LiveData of anything else, or a raw ApiResponse, throws
     * IllegalArgumentException.
     */
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != LiveData::class.java) return null
        val observableType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(observableType) != ApiResponse::class.java || observableType !is ParameterizedType) {
            throw IllegalArgumentException("LiveData must hold ApiResponse<T>")
        }
        // For LiveData<ApiResponse<User>>, responseType is User, the type the converter decodes
        // the body into.
        return ResultCallAdapter<Any>(getParameterUpperBound(0, observableType))
    }

    private class ResultCallAdapter<R>(private val responseType: Type) : CallAdapter<R, LiveData<ApiResponse<R>>> {

        override fun responseType(): Type = responseType

        override fun adapt(call: Call<R>): LiveData<ApiResponse<R>> {
            return object : LiveData<ApiResponse<R>>() {
                private val started = AtomicBoolean(false)

                override fun onActive() {
                    super.onActive()
                    // compareAndSet lets only the first activation enqueue. Later observers get
                    // the posted value again, and a Retrofit Call cannot be enqueued twice.
                    if (started.compareAndSet(false, true)) {
                        call.enqueue(object : Callback<R> {
                            override fun onResponse(call: Call<R>, response: Response<R>) {
                                postValue(ApiResponse.wrap(response))
                            }

                            override fun onFailure(call: Call<R>, throwable: Throwable) {
                                postValue(ApiResponse.create(throwable))
                            }
                        })
                    }
                }
            }
        }
    }
}
