/*
 * Holds a mutable Int count that add shifts by a signed delta; overflow wraps silently.
 */
package app.counter

data class DeltaCounter(var count: Int = 0) {

    fun add(delta: Int) {
        count += delta
    }
}
