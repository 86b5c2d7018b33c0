package app.network

import javax.net.ssl.SSLHandshakeException
import retrofit2.Response

/**
 * Outcome of a call made through [ResultCallAdapterFactory]: a body, an empty reply, or an error
 * with its HTTP code (or [failureCode] / [sslErrorCode] when no reply came) and a message.
 */
sealed class ApiResponse<T> {
    companion object {
        /** The code of a call that ended in an exception with no reply (ApiClient's synthetic 504 is a reply). */
        const val failureCode = 0

        /** The code of a call that failed in the TLS handshake. */
        const val sslErrorCode = 525

        fun <T> create(error: Throwable): ErrorResponse<T> {
            val code = if (error is SSLHandshakeException) sslErrorCode else failureCode
            return ErrorResponse(code, error.message ?: "unknown error")
        }

        fun <T> wrap(response: Response<T>): ApiResponse<T> {
            return if (response.isSuccessful) {
                val body = response.body()
                if (body == null || response.code() == 204) {
                    EmptyResponse()
                } else {
                    SuccessResponse(body)
                }
            } else {
                val msg = response.errorBody()?.string()
                val errorMsg = if (msg.isNullOrEmpty()) response.message() else msg
                ErrorResponse(response.code(), errorMsg ?: "unknown error")
            }
        }
    }
}

/** A successful reply without a body (HTTP 204 or an empty body). */
class EmptyResponse<T> : ApiResponse<T>()

data class SuccessResponse<T>(val body: T) : ApiResponse<T>()

data class ErrorResponse<T>(val code: Int, val message: String) : ApiResponse<T>()
