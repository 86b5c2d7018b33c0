/*
 * Routes socket creation through an Android Network when one is attached, and through the platform
 * default factory otherwise. Each overload reads the delegate on every call, so sockets made after
 * setNetwork use the new network and existing sockets keep theirs.
 */
package app.network

import android.net.Network
import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import javax.net.SocketFactory

class NetworkSocketFactory : SocketFactory() {

    private var socketFactory: SocketFactory? = null

    /**
     * Attach a network
     */
    fun setNetwork(network: Network?) {
        // Passing null detaches the network, so later sockets come from
        // SocketFactory.getDefault().
        socketFactory = network?.getSocketFactory()
    }

    @Throws(IOException::class)
    override fun createSocket(): Socket {
        return socketFactory?.run { createSocket() } ?: SocketFactory.getDefault().createSocket()
    }

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int): Socket {
        return socketFactory?.run { createSocket(host, port) } ?: getDefault().createSocket(host, port);
    }

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int, localAddr: InetAddress, localPort: Int): Socket {
        return socketFactory?.run { createSocket(host, port, localAddr, localPort) } ?: SocketFactory.getDefault().createSocket(host, port, localAddr, localPort);
    }

    @Throws(IOException::class)
    override fun createSocket(host: InetAddress, port: Int): Socket {
        return socketFactory?.run { createSocket(host, port) } ?: getDefault().createSocket(host, port)
    }

    @Throws(IOException::class)
    override fun createSocket(address: InetAddress, port: Int, localAddr: InetAddress, localPort: Int): Socket {
        return socketFactory?.run { createSocket(address, port, localAddr, localPort) } ?: SocketFactory.getDefault().createSocket(address, port, localAddr, localPort)
    }

}
