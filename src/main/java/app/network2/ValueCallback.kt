/*
 * Single-method callback receiving a value that may be null.
 */
package app.network2

interface ValueCallback<T> {
    fun accept(newValue: T?)
}
