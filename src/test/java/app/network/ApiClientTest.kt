/*
 * Sends real HTTPS requests through ApiClient to a MockWebServer on localhost. The companion makes
 * one self-signed certificate and points the default trust store at a PKCS12 file holding it, and
 * setUp has the server present that certificate. accessRights builds reflection proxies for the
 * preferences and the site list, waits for the hostname verifier to accept the server, then calls
 * the repository and blocks until the LiveData leaves LOADING. The two tests compare a signed
 * successful request with an unsigned 500 response.
 */
package app.network

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import app.core.Resource
import app.core.Status
import app.mapper.AccessRightMapper
import app.model.AccessRight
import app.repository.AppPreferences
import app.repository.SiteConfigRepository
import app.repository2.AccessRightDataRepository
import app.usecase3.PreferenceLockTimeViewModel
import ch.nornetor.domain.model.SiteConfig
import java.io.File
import java.lang.reflect.Proxy
import java.security.KeyStore
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * Requests through ApiClient (host from the site settings, signer, call adapter) to a local HTTPS
 * server whose self-signed certificate the platform trust store holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ApiClientTest {

    /**
     * One server per test instance; setUp starts it and tearDown shuts it down.
     */
    private val server = MockWebServer()

    @Before
    fun setUp() {
        // false leaves HTTP/2 off, and the server presents the certificate the trust store holds.
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false)
        server.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * Answers only the listed getters. Any other method returns null, so an unlisted getter with a
     * primitive return type would throw. The lock timeout of 42 is expected back as the Session
     * header.
     */
    private fun preferences(signatureVersion: Int): AppPreferences =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppPreferences::class.java)) { _, method, _ ->
            when (method.name) {
                "getHost" -> server.hostName
                "getPort" -> server.port
                "getSignatureVersion" -> signatureVersion
                "getSignatureKeyId" -> "key-1"
                "getSignatureSecret" -> "secret"
                "getLockTimeout" -> 42L
                else -> null
            }
        } as AppPreferences

    private fun accessRights(signatureVersion: Int): Resource<List<AccessRight>> {
        val site = SiteConfig(1, "LOC", "Local", server.hostName, server.port)
        // Only getCachedSiteConfigs is answered, with the single local site on the server's host
        // and port.
        val sites = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SiteConfigRepository::class.java)) { _, method, _ ->
            if (method.name == "getCachedSiteConfigs") listOf(site) else null
        } as SiteConfigRepository
        val verifier = SMLHostnameVerifier(sites)
        val deadline = System.currentTimeMillis() + 5000
        // Polls every 10 ms for up to 5 s until the verifier accepts the host, then continues
        // whether it did or not.
        while (!verifier.verify(server.hostName, null) && System.currentTimeMillis() < deadline) Thread.sleep(10)
        val prefs = preferences(signatureVersion)
        val client = ApiClient(prefs, verifier, PreferenceLockTimeViewModel(prefs))
        return awaitResult(AccessRightDataRepository(client, AccessRightMapper()).getGroups())
    }

    private fun <T> awaitResult(liveData: LiveData<Resource<T>>): Resource<T> {
        // An empty observer keeps the LiveData active; its value is read directly below.
        liveData.observeForever { }
        val deadline = System.currentTimeMillis() + 10000
        while (liveData.value?.status == Status.LOADING && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return liveData.value!!
    }

    @Test
    fun signedRequestReachesTheSiteAndIsMapped() {
        server.enqueue(MockResponse().setBody("""[{"EntityId":7,"Right":73,"Type":2302,"DisplayName":"Ward A","ListOrder":1}]"""))

        // With signature version 1, the header is expected to carry the scheme, the version and
        // the key id from the preferences.
        val result = accessRights(signatureVersion = 1)

        assertEquals(result.toString(), Status.SUCCESS, result.status)
        // Right 73 maps to isAdmin true, as it does in the mapper test.
        assertEquals(listOf(AccessRight(7, "Ward A", 2302, true, 1)), result.data)
        val request = server.takeRequest()
        assertEquals("/Smart/AccessRights", request.path)
        assertTrue(request.getHeader("Authorization")!!.startsWith("SMART-HMAC-SHA256 1:key-1:"))
        assertEquals("42", request.getHeader("Session"))
    }

    @Test
    fun errorResponseReachesTheCallerAsError() {
        server.enqueue(MockResponse().setResponseCode(500).setBody("Site database unavailable"))

        // With signature version -1, the request is expected to carry neither Authorization nor
        // Session.
        val result = accessRights(signatureVersion = -1)

        assertEquals(Status.ERROR, result.status)
        // The HTTP code and body text reach the Resource unchanged.
        assertEquals(500, result.code)
        assertEquals("Site database unavailable", result.message)
        val request = server.takeRequest()
        assertNull(request.getHeader("Authorization"))
        assertNull(request.getHeader("Session"))
    }

    companion object {
        // One certificate for the whole run: the platform reads its trust store once.
        private val certificate = HeldCertificate.Builder().addSubjectAlternativeName("localhost").build()

        init {
            // load(null, null) creates an empty store to which the single certificate entry is
            // added.
            val trustStore = KeyStore.getInstance("PKCS12").apply {
                load(null, null)
                setCertificateEntry("site", certificate.certificate)
            }
            // A temporary file, deleted when the JVM exits.
            val file = File.createTempFile("site-trust", ".p12").apply { deleteOnExit() }
            file.outputStream().use { trustStore.store(it, "changeit".toCharArray()) }
            // These properties must be set before the first TLS use, because the default trust
            // manager reads them only once.
            System.setProperty("javax.net.ssl.trustStore", file.path)
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        }
    }
}
