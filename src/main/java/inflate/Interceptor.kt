/*
 * Interceptors read the chain's current request and may proceed with a changed request.
 */
package inflate

interface Interceptor {

	fun intercept(chain: Chain): InflateResult
	interface Chain {
		val request: InflateRequest
		fun proceed(request: InflateRequest): InflateResult
	}
}
