/*
 * A generic callback that hands one item of type T to its implementer.
 */
package app.callback

interface ItemConsumer<T> {
    fun accept(item: T)
}
