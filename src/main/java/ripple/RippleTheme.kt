package ripple

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color

/**
 * A Compose RippleTheme that a Java class can implement: a() gives the ripple color as its packed
 * value and b() the alpha set, each reading the theme through the composer it is handed.
 */
@Suppress("DEPRECATION_ERROR")
interface RippleTheme : androidx.compose.material.ripple.RippleTheme {

    fun a(composer: Composer): Long

    fun b(composer: Composer): RippleAlpha

    @Composable
    override fun defaultColor(): Color = Color(a(currentComposer).toULong())

    @Composable
    override fun rippleAlpha(): RippleAlpha = b(currentComposer)

    companion object {
        /** The alpha set for a light ripple color (Compose's low-contrast light theme set). */
        @JvmField
        val LightAlpha = RippleAlpha(draggedAlpha = 0.08f, focusedAlpha = 0.12f, hoveredAlpha = 0.04f, pressedAlpha = 0.12f)

        /** The alpha set for a dark ripple color (Compose's dark theme set). */
        @JvmField
        val DarkAlpha = RippleAlpha(draggedAlpha = 0.08f, focusedAlpha = 0.12f, hoveredAlpha = 0.04f, pressedAlpha = 0.10f)
    }
}
