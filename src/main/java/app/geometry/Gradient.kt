/*
 * Describes a gradient as a list of color stops.
 */
package app.geometry

data class Gradient(
    val colorStops: List<ColorStop>
)
