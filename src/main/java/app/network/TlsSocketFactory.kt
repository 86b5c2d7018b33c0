/*
 * Wraps the platform TLS socket factory and passes every socket it returns through enableTls,
 * including the overload that layers over an existing socket. Cipher suite queries go straight to
 * the delegate.
 */
package app.network

import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

// Socket factory that enables TLS 1.1 and TLS 1.2 on the sockets it creates
class TlsSocketFactory : SSLSocketFactory() {

    private lateinit var _sslSocketFactory: SSLSocketFactory

    init {
        val sslContext: SSLContext = SSLContext.getInstance( "TLS")
        // Null key managers, trust managers and random source select the platform defaults.
        sslContext.init(null, null, null)
        _sslSocketFactory = sslContext.socketFactory
    }

    private fun enableTls(socket: Socket?): Socket? {
        // Null or non-SSL sockets are returned untouched.
        if (socket != null && socket is SSLSocket) {
            // This replaces the whole enabled set, so any other version, such as TLSv1.3, is off
            // on these sockets; a platform lacking either name makes this throw
            // IllegalArgumentException.
            socket.enabledProtocols = arrayOf("TLSv1.1", "TLSv1.2")
        }
        return socket
    }

    @Throws(IOException::class)
    override fun createSocket(): Socket? {
        return enableTls(_sslSocketFactory.createSocket())
    }

    override fun getDefaultCipherSuites(): Array<String> {
        return _sslSocketFactory.defaultCipherSuites
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return _sslSocketFactory.supportedCipherSuites
    }

    @Throws(IOException::class)
    override fun createSocket(host: String?, port: Int): Socket? {
        return enableTls(_sslSocketFactory.createSocket(host, port))
    }

    @Throws(IOException::class)
    override fun createSocket(host: String?, port: Int, clientHost: InetAddress?, clientPort: Int): Socket? {
        return enableTls(_sslSocketFactory.createSocket(host, port, clientHost, clientPort))
    }

    @Throws(IOException::class)
    override fun createSocket(host: InetAddress?, port: Int): Socket? {
        return enableTls(_sslSocketFactory.createSocket(host, port))
    }

    @Throws(IOException::class)
    override fun createSocket(address: InetAddress?, port: Int, clientAddress: InetAddress?, clientPort: Int): Socket? {
        return enableTls(_sslSocketFactory.createSocket(address, port, clientAddress, clientPort))
    }

    @Throws(IOException::class)
    override fun createSocket(socket: Socket?, host: String?, port: Int, autoClose: Boolean): Socket? {
        return enableTls(_sslSocketFactory.createSocket(socket, host, port, autoClose))
    }
}
