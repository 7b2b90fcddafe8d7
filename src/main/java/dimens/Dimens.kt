@file:JvmName("DimensionUtils")

package dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Paddings shared by the Nova compose buttons. */
object Dimens {
    val outerPadding: Dp = 16.dp
    val innerPadding: Dp = 16.dp
}

/** Shape, padding and elevation of a Nova compose button. */
object NovaDimens {
    val buttonCornerRadius: Dp = 12.dp
    val buttonHorizontalPadding: Dp = 16.dp
    val buttonVerticalPadding: Dp = 12.dp
    val buttonElevation: Dp = 0.dp
    val buttonBorderWidth: Dp = 1.dp
}

/** [dpValue] dp in pixels for the context's display. */
fun dpToPx(dpValue: Int, context: android.content.Context): Int =
    (dpValue * context.resources.displayMetrics.density).toInt()
