@file:JvmName("f_2")

package zj

import java.util.Arrays

private val EMPTY = arrayOfNulls<Any>(0)

/**
 * Copies the elements into a new array and does not rely on size. If the collection yields fewer
 * elements, the copy is trimmed; if it yields more, the array grows. An empty collection returns
 * the shared EMPTY array.
 */
fun a(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size != 0) {
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            var result = arrayOfNulls<Any>(size)
            var index = 0
            while (true) {
                result[index++] = iterator.next()
                if (index >= result.size) {
                    if (iterator.hasNext().not()) return result
                    // grow array by a factor of ~1.5, but ensuring the size can increase by at least 1
                    var newSize = (index * 3 + 1) ushr 1
                    // Covers overflow of index * 3, where newSize stops growing. The size is then
                    // capped at Int.MAX_VALUE - 2.
                    if (newSize <= index) {
                        if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        newSize = Int.MAX_VALUE - 2
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (iterator.hasNext().not()) {
                    return Arrays.copyOf(result, index)
                }
            }
        }
    }
    return EMPTY
}

/**
 * Reuses result when it is large enough and writes a null after the last element. Otherwise it
 * allocates an array with result's component type.
 */
fun b(collection: Collection<*>, result: Array<Any?>): Array<Any?> {
    val size = collection.size
    var array = result

    if (size == 0) {
        // If the collection is empty and the destination array has a size > 0,
        // null out the first element.
        if (array.isNotEmpty()) array[0] = null
    } else {
        val iterator = collection.iterator()
        if (iterator.hasNext().not()) {
            // See preceding comment
            if (array.isNotEmpty()) array[0] = null
        } else {
            var dest = if (size <= array.size) {
                @Suppress("UNCHECKED_CAST")
                array
            } else {
                java.lang.reflect.Array.newInstance(
                    array::class.java.componentType,
                    size
                ) as Array<Any?>
            }
            var index = 0
            while (true) {
                dest[index++] = iterator.next()
                if (index >= dest.size) {
                    if (iterator.hasNext().not()) {
                        array = dest
                        break
                    }
                    // grow array by a factor of ~1.5, but ensuring the size can increase by at least 1
                    var newSize = (index * 3 + 1) ushr 1
                    if (newSize <= index) {
                        if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        newSize = Int.MAX_VALUE - 2
                    }
                    dest = Arrays.copyOf(dest, newSize)
                } else if (iterator.hasNext().not()) {
                    if (dest === array) {
                        // The given array has room left: mark the end of the elements with a null
                        array[index] = null
                        break
                    }
                    array = Arrays.copyOf(dest, index)
                    break
                }
            }
        }
    }
    return array
}
