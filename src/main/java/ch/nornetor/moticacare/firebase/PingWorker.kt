/*
 * Checks whether a server is reachable over one transport, wifi or cellular as chosen by the
 * "isWifi" input, then sends a matching action to ConnectionService. doWork requests that network
 * and then blocks on a one-count latch. The latch is released when there is no
 * ConnectivityManager, when the 30-second TimeoutTask fires, or when NetworkAvailabilityCallback
 * finishes its ping. After a successful cellular ping, ApiClient is bound to that network and the
 * callback is kept in a static field. A later successful wifi run unregisters that callback and
 * unbinds.
 */
package ch.nornetor.moticacare.firebase

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.network.ApiClient
import app.repository.NetworkNameProvider
import app.search.FileLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CountDownLatch

class PingWorker(private val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams), KoinComponent {

    /**
     * These fields are written on timer and callback threads and read in doWork after latch.await
     * returns.
     */
    private var isWifi = false
    private var pingSucceeded = false
    private var latch = CountDownLatch(1)
    private var timeoutTimer: Timer? = null

    companion object {
        // Callback of the cellular network request, unregistered by the next successful wifi ping.
        private var networkCallback: NetworkCallback? = null
    }

    override fun doWork(): Result {
        // If the input is missing, the default of false selects cellular.
        isWifi = this.inputData.getBoolean("isWifi", false)

        requestNetworkWithTimeout()
        // The await has no timeout of its own, so it relies on the timer, the callback or the
        // null-manager path to count down.
        latch.await()

        val intent = Intent(context, ConnectionService::class.java)

        // For example, isWifi true and pingSucceeded false give "PING_WIFI_FAILED".
        intent.action = getResultLabel(pingSucceeded)
        context.startService(intent)

        if (pingSucceeded) {
            return Result.success()
        }

        return Result.failure()
    }

    private fun requestNetworkWithTimeout() {
        val connectivityManager =  context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (connectivityManager == null) {
            // Releasing the latch here leaves pingSucceeded false, so the service is sent a
            // failure action.
            latch.countDown()
            return
        }

        val request: NetworkRequest = NetworkRequest.Builder()
            .addTransportType(if (isWifi) NetworkCapabilities.TRANSPORT_WIFI else NetworkCapabilities.TRANSPORT_CELLULAR)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        val timer = Timer()
        // The timer is stored in the field so TimeoutTask can cancel it through the worker.
        timeoutTimer = timer
        val callback = NetworkAvailabilityCallback(timer, this, connectivityManager)
        val task = TimeoutTask(connectivityManager, callback, this)
        // The 30,000 ms timeout is armed before the request, so a network that never appears still
        // releases the latch.
        timer.schedule(task, 30_000)
        connectivityManager.requestNetwork(request, callback)
    }

    private fun getResultLabel(isSuccess: Boolean): String {
        return if (isSuccess) if (isWifi) "PING_WIFI_SUCCESS" else "PING_CELL_SUCCESS" else if (isWifi) "PING_WIFI_FAILED" else "PING_CELL_FAILED"
    }

    private fun pingNetwork(network: Network): Boolean {
        val pinger: NetworkNameProvider by inject()
        var isConnectionValid: Boolean
        try {
            // The ping succeeds only if the provider returns exactly "Pong" for this network. Any
            // exception is logged and counts as a failure.
            isConnectionValid = pinger.getNetworkName(network) == "Pong"

        } catch (e: Exception) {
            FileLogger.instance.logConnectivity(
                "There was an error pinging the server : ".plus(e.localizedMessage)
            )
            isConnectionValid = false
        }
        return isConnectionValid
    }

    private fun unregisterCallback(connectivityManager: ConnectivityManager) {
        // The callback lives in the companion, so it is shared by every PingWorker instance and
        // outlives the worker that stored it.
        networkCallback?.let {
            connectivityManager.unregisterNetworkCallback(it)
            networkCallback = null
        }
    }

    private class TimeoutTask(
        private val connectivityManager: ConnectivityManager,
        private val callback: NetworkAvailabilityCallback,
        private val worker: PingWorker
    ) : TimerTask() {

        override fun run() {
            FileLogger.instance.logConnectivity("Request of network failed.")
            worker.timeoutTimer?.cancel()
            // On a timeout, pingSucceeded stays false and the pending network request is
            // withdrawn.
            connectivityManager.unregisterNetworkCallback(callback)
            worker.latch.countDown()
        }
    }

    private class NetworkAvailabilityCallback(
        private val timer: Timer,
        private val worker: PingWorker,
        private val connectivityManager: ConnectivityManager,
    ) : NetworkCallback() {

        override fun onAvailable(network: Network) {
            // Cancelling the timer first stops TimeoutTask from unregistering this callback while
            // the ping is still running.
            timer.cancel()

            // The ping runs on the callback thread and blocks it until pingNetwork returns.
            worker.pingSucceeded = worker.pingNetwork(network)
            if (worker.pingSucceeded) {
                // Bind only if the ping succeeded
                val api: ApiClient by worker.inject()
                if (worker.isWifi) {
                    worker.unregisterCallback(connectivityManager)
                    // A successful wifi ping releases both the stored cellular callback and its
                    // own request, then clears the binding with null.
                    connectivityManager.unregisterNetworkCallback(this)
                    api.bindNetwork(null)
                } else {
                    // The cellular request stays registered so the network stays up while the API
                    // is bound to it; the static reference lets a later wifi run release it.
                    // A repeated onAvailable of this same callback must not unregister itself.
                    if (networkCallback !== this) worker.unregisterCallback(connectivityManager)
                    networkCallback = this
                    api.bindNetwork(network)
                }
            } else {
                // After a failed ping the request is released and nothing is bound.
                connectivityManager.unregisterNetworkCallback(this)
            }
            // The countdown comes last, so doWork reads the final pingSucceeded value.
            worker.latch.countDown()
        }
    }
}
