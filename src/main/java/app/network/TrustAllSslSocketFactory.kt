/*
 * Delegates all socket creation to a TLS context set up with TrustAllManager, so server
 * certificates are not checked on sockets it creates. The delegate is built once in the
 * constructor. If building fails, the error is printed, the delegate stays null, and every method
 * then throws NullPointerException.
 */
package app.network

import android.net.Network
import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager

/**
 * Socket factory that accepts every server certificate
 */
class TrustAllSslSocketFactory : SSLSocketFactory() {
    private var sslSocketFactory // SSL Stuff
            : SSLSocketFactory? = null

    private var network: Network? = null

    init {
        try {
            val sslContext = SSLContext.getInstance("TLS")
            // Default key managers and randomness are kept; only the trust manager is replaced.
            sslContext.init(null, arrayOf<TrustManager>(TrustAllManager()), null)
            sslSocketFactory = sslContext.socketFactory
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        }

    }

    @Throws(IOException::class)
    override fun createSocket(): Socket {
        return sslSocketFactory!!.createSocket()
    }

    override fun getDefaultCipherSuites(): Array<String> {
        return sslSocketFactory!!.getDefaultCipherSuites()
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return sslSocketFactory!!.getSupportedCipherSuites()
    }

    @Throws(IOException::class)
    override fun createSocket(s: String, i: Int): Socket {
        return sslSocketFactory!!.createSocket(s, i)
    }

    @Throws(IOException::class)
    override fun createSocket(s: String, i: Int, inetAddress: InetAddress, i1: Int): Socket {
        return sslSocketFactory!!.createSocket(s, i, inetAddress, i1)
    }

    @Throws(IOException::class)
    override fun createSocket(inetAddress: InetAddress, i: Int): Socket {
        return sslSocketFactory!!.createSocket(inetAddress, i)
    }

    @Throws(IOException::class)
    override fun createSocket(inetAddress: InetAddress, i: Int, inetAddress2: InetAddress, i2: Int): Socket {
        return sslSocketFactory!!.createSocket(inetAddress, i, inetAddress2, i2)
    }

    /**
     * When network is set, the given socket is ignored: a new plain socket to s:i is opened
     * through that network and TLS is layered over it. Otherwise TLS is layered over the socket
     * passed in. b is passed through as the auto-close flag.
     */
    @Throws(IOException::class)
    override fun createSocket(socket: Socket, s: String, i: Int, b: Boolean): Socket {
        var socket = socket
        if (network != null)
            socket = network!!.socketFactory.createSocket(s, i)
        return sslSocketFactory!!.createSocket(socket, s, i, b)
    }
}
