package util

import kotlin.math.roundToInt

/**
 * The value with one decimal, as the geometry types print it: 1.26f gives "1.3", 3f gives "3.0".
 * NaN and the infinities print as Float.toString does.
 */
fun Float.formatFloat(): String =
    if (isNaN() || isInfinite()) toString() else ((this * 10f).roundToInt() / 10f).toString()
