/*
 * Passes every trust check to the platform's default X509 trust manager, built once from the given
 * key store, so its decisions and exceptions reach callers unchanged.
 */
import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * The platform's X509 trust manager over the given key store; null means the system's default
 * trust store.
 */
class DefaultTrustManager(keyStore: KeyStore?) : X509TrustManager {

    private val delegate: X509TrustManager =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
            // init must come before trustManagers is read, which throws if the factory was never
            // initialised.
            init(keyStore)
            // first() throws if the factory returns no X509 manager, so construction fails.
            trustManagers.filterIsInstance<X509TrustManager>().first()
        }

    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) =
        delegate.checkClientTrusted(chain, authType)

    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) =
        delegate.checkServerTrusted(chain, authType)

    override fun getAcceptedIssuers(): Array<X509Certificate> = delegate.acceptedIssuers
}
