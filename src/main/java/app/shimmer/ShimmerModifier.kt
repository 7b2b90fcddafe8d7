/*
 * Draws an animated shimmer band over a composable by pairing a positioning callback with a draw
 * pass. Positioning records the element's window bounds in the shared ShimmerAnimationState and,
 * when the size changes, derives the sweep distance from the tilt. Drawing then moves and rotates
 * the effect's gradient matrix, picks the band rectangle from the alignment, and fades content and
 * shimmer by the state's two alpha values. Nothing is drawn until positioning has filled in
 * non-empty rects.
 */
package app.shimmer

import androidx.compose.ui.draw.DrawModifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.OnGloballyPositionedModifier
import ru.pellalor.nova.composecore.shimmer.ShimmerAlign
import ru.pellalor.nova.composecore.shimmer.ShimmerEffect
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Модификатор с наложением шиммера на отрисовку.
 *
 * @param state Стейт, инициализированный из настроек
 * @param effect Параметры шиммера
 */
internal class ShimmerModifier(
    private val state: ShimmerAnimationState,
    private val effect: ShimmerEffect,
) :
    OnGloballyPositionedModifier,
    DrawModifier {

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        val coordinate = coordinates
        val bounds = coordinate.let { it.localToWindow(Offset.Zero) }.let { globalPosition ->
            Rect(
                globalPosition.x,
                globalPosition.y,
                globalPosition.x + coordinate.size.width,
                globalPosition.y + coordinate.size.height
            )
        }
        // Skips recomputation when the window bounds are unchanged. Empty bounds are stored but
        // leave the other layout fields as they were.
        if (bounds != state.boundsRect) {
            state.boundsRect = bounds
            if (!state.boundsRect.isEmpty) {
                val bounds = state.boundsRect
                state.shimmerRect = bounds
                val topLeft = Offset(bounds.left, bounds.top)
                val negatedTopLeft = Offset(-topLeft.x, -topLeft.y)
                // Subtracting the top-left turns the window-space center into a local one, so
                // bounds from (50, 20) to (250, 120) give a center of (100, 50).
                state.center = negatedTopLeft + state.shimmerRect.center
                val rect = state.shimmerRect
                val size = Size(rect.right - rect.left, rect.bottom - rect.top)
                if (size != state.size) {
                    state.size = size

                    // Projects the half-diagonal onto the tilt. For a 200 by 100 size the radius
                    // is about 111.8 and the diagonal slope about 0.464 rad, so with tilt 0 the
                    // target is 100.
                    val halfWidth = state.size.width / 2f
                    val halfHeight = state.size.height / 2f
                    val radius = sqrt(halfWidth.pow(2) + halfHeight.pow(2)).toFloat()
                    val initialSlope = acos(halfWidth / radius)

                    val target = cos(initialSlope - state.tiltAngle) * radius

                    // Twice the projection plus baseOffset, so the example above yields 200 +
                    // baseOffset.
                    state.translationX = (2f * target) + state.baseOffset
                }
            }
        }
    }

    override fun ContentDrawScope.draw() {
        val drawScope = this
        // Before the first non-empty positioning both rects are Rect.Zero, so neither content nor
        // shimmer is drawn.
        if (state.shimmerRect.isEmpty ||
            state.boundsRect.isEmpty
        ) return
        // Sweeps around the center by half the translation each way: with translationX 200 and
        // center.x 100, an animation value of 0 gives 0 and a value of 1 gives 200.
        val offset = (state.translationX * effect.alphaAnimation.value + -state.translationX / 2f) + state.center.x

        // The matrix is a reused object on the effect, so it is reset each frame before
        // translating and rotating about the local center. Without the reset, transforms would
        // pile up across frames.
        val localMatrix = effect.shaderMatrix.apply {
            reset()
            postTranslate(offset, 0f)
            postRotate(effect.fraction, state.center.x, state.center.y)
        }
        effect.gradient.setLocalMatrix(localMatrix)

        val dividedShimmerWidth = drawScope.size.width * state.widthFactor

        val shimmerSize = Size(dividedShimmerWidth, drawScope.size.height)

        // Places a band widthFactor of the width wide. For width 300 and factor 0.5, it starts at
        // 0, 75 or 150 for Start, Center or End.
        val aligned: Rect = when (state.alignment) {
            ShimmerAlign.Start -> {
                shimmerSize.toRect()
            }
            ShimmerAlign.Center -> {
                Rect(
                    Offset(
                        drawScope.size.width / 2f - drawScope.size.width * state.widthFactor / 2f,
                        0f
                    ),
                    shimmerSize
                )
            }
            ShimmerAlign.End -> {
                Rect(
                    Offset(
                        drawScope.size.width - drawScope.size.width * state.widthFactor,
                        0f
                    ),
                    shimmerSize
                )
            }
        }

        val canvas = drawScope.drawContext.canvas
        val canvasPaint = effect.shimmerPaint
        // Content is drawn through an alpha layer while fadeInAlpha is partial, drawn directly at
        // 0.99 or above, and not drawn at all below 0.01.
        if (state.fadeInAlpha.value in 0.01f..0.99f) {
            canvasPaint.alpha = (state.fadeInAlpha.value)
            val layerBounds = drawScope.size.toRect()
            // The finally block keeps each saveLayer matched by a restore even if drawing throws.
            try {
                canvas.saveLayer(layerBounds, canvasPaint)
                drawScope.drawContent()
            } finally {
                canvas.restore()
            }
        } else if (state.fadeInAlpha.value >= 0.99f) drawScope.drawContent()

        // The shimmer follows the same thresholds with fadeOutAlpha and is confined to the aligned
        // band. The partial case uses shimmerPaint set to that alpha.
        if (state.fadeOutAlpha.value in 0.01f..0.99f) {
            canvasPaint.alpha = (state.fadeOutAlpha.value)
            try {
                canvas.saveLayer(aligned, canvasPaint)
                effect.draw(
                    drawScope,
                    canvas,
                    state.isReversed,
                    aligned,
                    state.skewFactor
                )
            } finally {
                canvas.restore()
            }
        } else if (state.fadeOutAlpha.value >= 0.99f) {
            // At full opacity the layer uses the effect's own paint rather than the alpha-adjusted
            // shimmerPaint.
            try {
                canvas.saveLayer(aligned, effect.paint)
                effect.draw(
                    drawScope,
                    canvas,
                    state.isReversed,
                    aligned,
                    state.skewFactor
                )
            } finally {
                canvas.restore()
            }
        }
    }
}
