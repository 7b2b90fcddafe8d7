/*
 * Holds one gradient entry: a color string paired with a float location.
 */
package app.geometry

data class ColorStop(
    val color: String,
    val location: Float
)
