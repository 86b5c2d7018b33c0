package app.usecase4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A unit of work that runs [execute] off the main thread and hands its result back on the main
 * thread. [None] stands for "no parameters".
 */
abstract class UseCase<in Params, out Type> {

    abstract suspend fun execute(params: Params): Either<Failure, Type>

    operator fun invoke(params: Params, onResult: (Either<Failure, Type>) -> Unit = {}) {
        scope.launch {
            val result = withContext(Dispatchers.IO) { execute(params) }
            onResult(result)
        }
    }

    class None

    companion object {
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }
}
