/*
 * An OkHttp interceptor rebuilds each outgoing request with its URL string passed through
 * sanitize, then sends that rewritten request on down the chain.
 */
package app.interceptor

import okhttp3.Interceptor
import okhttp3.Response

// Turns percent-encoded parentheses in the request URL back into literal ones.
internal class ParenthesisDecodeInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest =
            chain.request().newBuilder()
                .url(sanitize(chain.request().url.toString()))
                .build()

        return chain.proceed(newRequest)
    }

    companion object Sanitizer {
        /**
         * Replaces every "%28" and "%29" in the string, so "a%28b%29" becomes "a(b)".
         */
        fun sanitize(input: String) = input.replace(
            "%28",
            "("
        ).replace(
            "%29",
            ")"
        )
    }
}
