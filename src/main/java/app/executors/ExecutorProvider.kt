package app.executors

import java.util.concurrent.Executor

/**
 * Provides executors for work.
 */
interface ExecutorProvider {
    fun ioExecutor(): Executor
    fun mainExecutor(): Executor

    // Property forms that callers read.
    val ioExecutor: Executor get() = ioExecutor()
    val mainExecutor: Executor get() = mainExecutor()
}
