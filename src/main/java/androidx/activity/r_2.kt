package androidx.activity

import androidx.compose.ui.graphics.Color

/**
 * Static helpers for Java callers.
 */
object r_2 {

    /** Replaces every match of [regex] in [input] with [replacement]. */
    @JvmStatic
    fun f(regex: String, input: String, replacement: String): String = Regex(regex).replace(input, replacement)

    /** One gradient stop: the position first, then the color given as its packed value. */
    @JvmStatic
    fun m(color: Long, position: Float): Pair<Float, Color> = position to Color(color.toULong())
}
