/*
 * Describes a shadow by optional color, opacity, radius and a point offset.
 */
package app.geometry

data class Shadow(
    val color: String?,
    val opacity: Float,
    val radius: Int,
    val offset: Point2
)
