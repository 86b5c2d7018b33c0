/*
 * Declares a Kotlin type that can also return its Java reflection Type.
 */
package zj

import java.lang.reflect.Type

interface o_2 : kotlin.reflect.KType {
    fun a(): Type
}
