/*
 * Fills a composable's area with a moving highlight band over a base colour, as a placeholder
 * shimmer. An infinite transition moves a position from 0 to 1 once per second, and each frame
 * turns it into colour stops for a linear gradient drawn as the Box background. After layout the
 * Box reports its window position, and that state shifts the gradient's endpoints so the gradient
 * spans the screen rather than the box.
 */
package inv.design.compose.shimmer

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import app.currency3.UiHelpers
import ru.pellalor.nova.composecore.theming.NovaTokens
import units.dpToPx
import kotlin.math.max

@Composable
internal fun Shimmer(
    modifier: Modifier,
    primaryColor: Color = UiHelpers.convertColor(NovaTokens.ShimmerPrimary),
    sparkColor: Color = UiHelpers.convertColor(NovaTokens.ShimmerSparkConstant)
) {

    // Starts at the origin, so the first frame is drawn as if the box sat at the window's
    // top-left; the write in onGloballyPositioned then recomposes with the real position.
    var globalPosition by remember { mutableStateOf(Offset(0f, 0f)) }

    val infiniteTransition = rememberInfiniteTransition()

    val configuration = LocalConfiguration.current

    val context = LocalContext.current

    // Converted to pixels so it shares units with positionInWindow.
    val screenWidth = configuration.screenWidthDp.dpToPx(context)
    val screenHeight = configuration.screenHeightDp.dpToPx(context)

    // Restart jumps back to 0 after reaching 1, so the band always sweeps one way; at 0.05 the
    // stops are 0, 0, 0.05, 0.15, 1, and at 0.95 they are 0, 0.85, 0.95, 1, 1.
    val offset by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )

    // Spark band spans 0.1 on each side of the animated position, kept within [0, 1]
    val colorStops = arrayOf(
        0f to primaryColor,
        max(0f, offset - 0.1f) to primaryColor,
        offset to sparkColor,
        minOf(offset + 0.1f, 1f) to primaryColor,
        1f to primaryColor
    )

    // The gradient is anchored to the screen, so the shimmer stays aligned across separate placeholders
    val brush = Brush.linearGradient(
        *colorStops,
        start = Offset(-globalPosition.x, -globalPosition.y),
        end = Offset(screenWidth - globalPosition.x, screenHeight - globalPosition.y)
    )

    // For a box at window position (100, 200), start is (-100, -200) and end is (screenWidth-100,
    // screenHeight-200), the window's corners in the box's local coordinates.
    Box(
        modifier
            .onGloballyPositioned {
                globalPosition = it.positionInWindow()
            }
            .background(brush)
    )

}
