/*
 * Pairs a usage id with its name; equality compares both fields.
 */
package app.tag

data class TagUsageBase(val id: Int, val name: String)
