package ui

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class ExecutorProvider : app.executors.ExecutorProvider{
    private val mainThreadExecutor = MainThreadExecutor()
    private val backgroundExecutor = Executors.newSingleThreadExecutor()
    private val poolExecutor = Executors.newFixedThreadPool(3)

    // The callers name them so: database work goes to mainExecutor (NetworkBoundResource.saveCallResult,
    // LoginActivity's clearAllTables), LiveData sources are attached through ioExecutor.
    override fun ioExecutor(): Executor = mainThreadExecutor

    override fun mainExecutor(): Executor = backgroundExecutor

    /**
     * Posts each command to the main looper, so commands run later on the main thread, in posting
     * order.
     */
    private class MainThreadExecutor: Executor {
        private val handler: Handler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }
}
