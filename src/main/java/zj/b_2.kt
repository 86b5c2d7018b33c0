/*
 * Wraps an array in the read-only iterator a_2.
 */
@file:JvmName("b_2")

package zj

fun <T> a(array: Array<T>): Iterator<T> {
    return a_2(array)
}
