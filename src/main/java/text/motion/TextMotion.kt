/*
 * Pairs a linearity level with a subpixel flag, and offers Static and Animated as preset values.
 */
package text.motion

data class TextMotion(
    val linearity: Int,
    val subpixel: Boolean,
) {
    companion object {
        val Static: TextMotion = TextMotion(
            linearity = 2,
            subpixel = false,
        )
        val Animated: TextMotion = TextMotion(
            linearity = 1,
            subpixel = true,
        )
    }

    override fun toString(): String {
        // Matches by data-class equality, so TextMotion(2, false) prints TextMotion.Static, while
        // a pair that matches no preset, such as TextMotion(1, false), prints Invalid.
        return when (this) {
            Static -> "TextMotion.Static"
            Animated -> "TextMotion.Animated"
            else -> "Invalid"
        }
    }
}
