package divider

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect

/** How a divider line is drawn: its dash effect, stroke width in pixels and color. */
data class DividerStyle(
    val pathEffect: PathEffect?,
    val width: Float,
    val color: Color,
)
