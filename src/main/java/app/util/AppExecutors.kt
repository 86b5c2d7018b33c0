package app.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Global executor pools for the whole application.
 */
open class AppExecutors(private val diskIO: Executor, private val networkIO: Executor, private val mainThread: Executor) {
    /**
     * The single disk thread runs disk tasks one at a time, in submission order.
     */
    val disk: Executor
        get() = diskIO

    // Single thread for disk IO, a pool of three threads for network IO, and the main thread
    constructor() : this(Executors.newSingleThreadExecutor(), Executors.newFixedThreadPool(3),
            MainThreadExecutor())

    private class MainThreadExecutor : Executor {
        private val mainThreadHandler = Handler(Looper.getMainLooper())

        // Always posts to the main looper, never runs inline, even from the main thread.
        override fun execute(command: Runnable) {
            mainThreadHandler.post(command)
        }
    }
}
