package ru.pellalor.nova.composecore.theming

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import kotlin.math.ceil

/**
 * The line limit for the current font scale: a larger font gets proportionally more lines, so
 * the same text still fits. No limit stays no limit.
 */
@Composable
fun scaledMaxLines(maxLines: Int): Int {
    val fontScale = LocalDensity.current.fontScale
    if (maxLines == Int.MAX_VALUE || fontScale <= 1f) return maxLines
    return ceil(maxLines * fontScale).toInt()
}
