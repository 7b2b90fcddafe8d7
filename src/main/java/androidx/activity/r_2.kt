package androidx.activity

import androidx.compose.ui.graphics.Color

/**
 * Static helpers for Java callers.
 */
object r_2 {

    /** One gradient stop: the position first, then the color given as its packed value. */
    @JvmStatic
    fun m(color: Long, position: Float): Pair<Float, Color> = position to Color(color.toULong())

    /** input with each match of pattern replaced by replacement ("$1" and the like name groups). */
    @JvmStatic
    fun f(pattern: String, input: String, replacement: String): String =
        Regex(pattern).replace(input, replacement)
}
