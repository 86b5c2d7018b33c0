/*
 * Declares an empty singleton object with no members or behaviour.
 */
package zj

object h0_2
