/*
 * Declares a function type that reports how many parameters it takes.
 */
package zj

interface j_2<out R> : kotlin.Function<R> {
    val arity: Int
}
