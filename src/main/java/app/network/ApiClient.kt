/*
 * Builds the app's shared OkHttp client and Retrofit instance, and adds two calls that work
 * outside that Retrofit: a raw download and a ping over a chosen network. Retrofit requests go to
 * HOST_PLACEHOLDER, and the rewriteHost interceptor replaces it at send time with the host and
 * port from AppPreferences. The same interceptor signs the request when a signature version is set
 * and turns any failure into a synthetic 504 response. Sockets come from NetworkSocketFactory and
 * name lookups from a GroupMapper, and bindNetwork retargets both together.
 */
package app.network

import DefaultTrustManager
import android.annotation.SuppressLint
import android.net.Network
import okhttp3.logging.HttpLoggingInterceptor
import app.interceptor.ParenthesisDecodeInterceptor
import app.repository.AppPreferences
import app.search.DateTypeAdapter
import app.search.FileLogger
import app.usecase3.PreferenceLockTimeViewModel
import api.PingApi
import com.google.gson.GsonBuilder
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.SocketTimeoutException
import java.net.URL
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The OkHttpClient is kept in the companion, so every ApiClient reads the client assigned by the
 * instance constructed most recently.
 */
class ApiClient(
        private val preferencesRepository: AppPreferences,
        private val smlHostnameVerifier: SMLHostnameVerifier,
        private val getSessionId: PreferenceLockTimeViewModel
) {

    private val networkSocketFactory = NetworkSocketFactory()

    val okHttpClient: OkHttpClient
        get() = Companion.okHttpClient

    /**
     * JvmName stops this property's getter from clashing on the JVM with getRetrofit() below,
     * since both would otherwise be named getRetrofit.
     */
    @get:JvmName("retrofitClient")
    val retrofit: Retrofit

    fun getRetrofit(): Retrofit = retrofit

    /**
     * This is the client's Dns and DnsCheckInterceptor's resolver, and it must be declared above
     * the init block because createClient reads it there.
     */
    private val networkCallback: GroupMapper = GroupMapper()

    // Private Methods
    private fun readRequestBody(request: Request): ByteArray {
        // Returns the body bytes used for signing; a request with no body, or one whose body fails
        // to write, yields an empty array, so the signature then covers zero bytes.
        return if (request.body == null) {
            ByteArray(0)
        } else try {
            // clone the request
            val cloneRequest = request.newBuilder().build()

            // Use Okio to read the request body to a byte array
            val buffer = Buffer()
            cloneRequest.body?.writeTo(buffer)
            buffer.readByteArray()
        } catch (e: IOException) {
            ByteArray(0)
        }


    }

    @SuppressLint("AllowAllHostnameVerifier")
    private fun createClient(): OkHttpClient {

        // All timeouts are in milliseconds: 20 s to connect, 20 s per write and 30 s per read.
        val timeUnit = TimeUnit.MILLISECONDS

        // Interceptor below replaces host
        val replaceHostSocketFactory = Interceptor { chain -> rewriteHost(this, chain) }

        // Interceptor to provides logging
        val logging = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message -> logHostname(message) })
        logging.level = HttpLoggingInterceptor.Level.BASIC

        // Application interceptors run in the order added, so logging and the DNS check see the
        // rewritten host, and errors raised further down reach rewriteHost's catch block.
        return OkHttpClient.Builder()
                .connectTimeout(20000L, timeUnit)
                .writeTimeout(20000L, timeUnit)
                .readTimeout(30000L, timeUnit)
                .socketFactory(networkSocketFactory)
                .addInterceptor(ParenthesisDecodeInterceptor())
                .addInterceptor(replaceHostSocketFactory)
                .addInterceptor(logging)
                .addInterceptor(DnsCheckInterceptor(networkCallback))
                .dns(networkCallback)
                .hostnameVerifier(smlHostnameVerifier)
                .sslSocketFactory(TlsSocketFactory(), DefaultTrustManager(null))
                .build()


    }

    // Resolves the request's host through the given resolver before proceeding
    internal class DnsCheckInterceptor(private val dns: Dns) : Interceptor {
        /**
         * Any exception from the lookup stops the request before it proceeds; the addresses it
         * returns are discarded.
         */
        override fun intercept(chain: Interceptor.Chain): Response {

            dns.lookup(chain.request().url.host)
            return chain.proceed(chain.request())
        }
    }

    /**
     * Drains the stream in 1024-byte chunks until read returns -1; a 2500-byte stream takes reads
     * of 1024, 1024 and 452 bytes. The stream is not closed here.
     */
    @Throws(IOException::class)
    private fun readAll(inputStream: InputStream): ByteArray {
        val output = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        var read: Int
        while (true) {
            read = inputStream.read(buffer)
            if (read != -1) {
                output.write(buffer, 0, read)
            } else {
                break
            }
        }
        output.flush()
        return output.toByteArray()
    }

    /**
     * Runs after the property initializers above it, so createClient sees the socket factory and
     * resolver already built, and the companion client is set before Retrofit reads it.
     */
    init {
        Companion.okHttpClient = createClient()

        val baseUrl = "https://$HOST_PLACEHOLDER"

        val gson = GsonBuilder()
                .registerTypeAdapter(Date::class.java, DateTypeAdapter())
                .create()

        // ResultCallAdapterFactory is registered only on this instance, not on the one built in
        // fetchSessionId.
        retrofit = Retrofit.Builder().baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(ResultCallAdapterFactory())
                .build()
    }

    // Manually download a file
    @SuppressLint("AllowAllHostnameVerifier")
    @Throws(IOException::class)
    fun fetchBytes(uri: String, addDomain: Boolean): ByteArray {
        val urlForConnection: URL
        // With addDomain the result is https, host, a colon and port followed by uri, so uri must
        // start with a slash for the port to end where intended.
        if (addDomain)
            urlForConnection = URL("https://" + preferencesRepository.host + ":" + preferencesRepository.port + uri)
        else
            urlForConnection = URL(uri)

        // URLConnection bypasses OkHttp, so there is no host rewrite, signing, logging, bound
        // network or 504 conversion, and failures surface as IOException.
        val urlConnection = urlForConnection.openConnection()
        urlConnection.connectTimeout = 20000
        urlConnection.readTimeout = 30000

        // Only HTTPS connections get the custom TLS factory and SMLHostnameVerifier; a plain http
        // URL uses platform defaults.
        if (urlConnection is HttpsURLConnection) {
            urlConnection.setSSLSocketFactory(createDownloadSocketFactory())
            urlConnection.setHostnameVerifier(smlHostnameVerifier)
        }
        urlConnection.connect()
        return BufferedInputStream(urlConnection.inputStream).use { inputStream -> readAll(inputStream) }
    }

    /**
     * A new SSLContext is built for every download, with DefaultTrustManager(null) as its only
     * trust manager.
     */
    private fun createDownloadSocketFactory(): SSLSocketFactory {
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf<TrustManager>(DefaultTrustManager(null)), null)
        return sslContext.socketFactory
    }

    // Pings the server through the given network
    @Throws(IOException::class)
    fun fetchSessionId(network: Network): String? {
        // This resolver is separate from the one bindNetwork uses, so binding it here leaves the
        // shared client unchanged.
        val dnsCallback = GroupMapper()
        dnsCallback.bind(network)
        val clone = okHttpClient.newBuilder()
                .socketFactory(network.getSocketFactory())
                .dns(dnsCallback)
                .build()

        val baseUrl = "https://$HOST_PLACEHOLDER"

        return Retrofit.Builder().baseUrl(baseUrl)
                .client(clone)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create<PingApi>(PingApi::class.java)
                .ping().execute().body()
    }

    /**
     * Passing null makes the socket factory fall back to the system default.
     */
    fun bindNetwork(network: Network?) {
        networkSocketFactory.setNetwork(network)
        networkCallback.bind(network)
    }

    companion object {

        internal val HOST_PLACEHOLDER = "www.temp.com"

        /**
         * Shared by all instances and overwritten by each constructor.
         */
        private lateinit var okHttpClient: OkHttpClient

        /**
         * Runs for every request. The host is replaced only when it equals HOST_PLACEHOLDER; a
         * null or empty configured host keeps HOST_PLACEHOLDER but still applies the configured
         * port.
         */
        private fun rewriteHost(client: ApiClient, chain: Interceptor.Chain): Response {
            var request = chain.request()
            try {
                var url = request.url
                if (url.host == HOST_PLACEHOLDER) {
                    val host = client.preferencesRepository.host
                    val port = client.preferencesRepository.port
                    try {
                        // An invalid host, or a port outside 1..65535, makes the builder throw
                        // IllegalArgumentException, and the original URL is then kept.
                        url = request.url.newBuilder().host(if (host != null && host.length > 0) host else HOST_PLACEHOLDER).port(port).build()
                    } catch (e: IllegalArgumentException) {
                        FileLogger.logConnectivity("Host or port is incorrect $host:$port")
                    }

                }

                // Sign the request when a signature version is configured
                val signatureVersion = client.preferencesRepository.signatureVersion
                val signatureKeyId = client.preferencesRepository.signatureKeyId
                // A signatureVersion of -1 turns signing off, and the request then only gets the
                // new URL.
                request = if (signatureVersion != -1) {
                    // The signature covers the method, the final URL lowercased with Locale.US,
                    // the secret and the body, so it must be computed after the rewrite.
                    val signatureHeader = RequestSigner.sign(
                            signatureVersion,
                            signatureKeyId,
                            request.method,
                            url.toString().lowercase(Locale.US),
                            client.preferencesRepository.signatureSecret,
                            client.readRequestBody(request))

                    val newRequestBuilder = request.newBuilder()
                    // The Session header is added only on signed requests, and only when the lock
                    // timeout is not -1.
                    if (client.getSessionId.getLockTimeout() != -1L) {
                        newRequestBuilder.addHeader("Session", java.lang.Long.toString(client.getSessionId.getLockTimeout()))
                    }
                    newRequestBuilder.addHeader("Authorization", signatureHeader).url(url).build()
                } else {
                    request.newBuilder().url(url).build()
                }

                return chain.proceed(request)
            } catch (ex: Exception) {
                // Any exception becomes a 504 response instead of propagating: "Connection
                // timeout" for SocketTimeoutException and "Connection error" otherwise, with the
                // exception message (or "null") as the body.
                val code = 504
                val message = if (ex is SocketTimeoutException) "Connection timeout" else "Connection error"
                return Response.Builder()
                        .request(request)
                        .protocol(Protocol.HTTP_1_1)
                        .code(code)
                        .message(message)
                        .body(ResponseBody.create(null, ex.message.toString()))
                        .build()
            }

        }

        private fun logHostname(s: String) {
            FileLogger.logRest(s)
        }
    }

}
