/*
 * Mutable pair of float coordinates, x and y, compared by value as a data class.
 */
package app.model3

data class Point(
    var x: Float,
    var y: Float
)
