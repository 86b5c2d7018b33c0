/*
 * Renders a type parameter as its name, prefixed by in or out for contravariant or covariant
 * variance.
 */
package zj

abstract class j0_2 : kotlin.reflect.KTypeParameter {
    companion object {
        fun a(typeParameter: kotlin.reflect.KTypeParameter): String {
            return buildString {
                // Invariant parameters get no prefix.
                when (typeParameter.variance) {
                    kotlin.reflect.KVariance.IN -> append("in ")
                    kotlin.reflect.KVariance.OUT -> append("out ")
                    else -> {}
                }
                append(typeParameter.name)
            }
        }
    }
}
