/*
 * Text foreground style that paints with a shader brush at a given alpha. The file-level suppress
 * lets it implement Compose's internal TextForegroundStyle. Its color is always Unspecified, since
 * the paint comes from the brush.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package text.motion

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.text.style.TextForegroundStyle

internal data class BrushStyle(
    val value: ShaderBrush,
    override val alpha: Float
) : TextForegroundStyle {
    override val color: Color
        get() = Color.Unspecified

    override val brush: Brush
        get() = value
}
