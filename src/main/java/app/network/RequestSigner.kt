package app.network

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Signs a request for the Authorization header: an HMAC-SHA256, keyed by the shared secret, over
 * the signature version, key id, method, lower-case URL and the Base64 SHA-256 of the body, each
 * on its own line. The header reads "SMART-HMAC-SHA256 <version>:<keyId>:<Base64 signature>".
 */
object RequestSigner {

    private const val SCHEME = "SMART-HMAC-SHA256"

    @JvmStatic
    fun sign(version: Int, keyId: String?, method: String, url: String, secret: String?, body: ByteArray): String {
        val bodyHash = base64(MessageDigest.getInstance("SHA-256").digest(body))
        val canonical = listOf(version.toString(), keyId.orEmpty(), method.uppercase(), url, bodyHash).joinToString("\n")
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(secret.orEmpty().toByteArray(Charsets.UTF_8), "HmacSHA256"))
        val signature = base64(mac.doFinal(canonical.toByteArray(Charsets.UTF_8)))
        return "$SCHEME $version:${keyId.orEmpty()}:$signature"
    }

    private fun base64(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
}
