/*
 * Wraps a one-argument function as a LiveData Observer that passes each value to it, and bases
 * equality and hash on the wrapped function.
 */
package ch.nornetor.moticacare

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a Kotlin function to a LiveData [Observer].
 */
internal class ObserverAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return this.function
    }

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        // Any object that is both an Observer and a FunctionAdapter can match, so two adapters
        // around the same function are equal, in step with hashCode.
        return if ((other is Observer<*>) && other is FunctionAdapter) {
            getFunctionDelegate() ==
                    other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
