/*
 * Holds the gradient shader, paint and animation state for one shimmer highlight and draws it onto
 * a canvas as a rounded rectangle. The gradient has the configured width, is centered on x = 0 and
 * is set once as the shader of the shimmer paint. The paint's blend mode comes from the
 * constructor. The alpha animatable is driven from outside, and stopAnimation brings both
 * animatables back to 0.
 */
package ru.pellalor.nova.composecore.shimmer

import android.graphics.Matrix
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

public class ShimmerEffect(
    public val animationSpec: AnimationSpec<Float>,
    public val alpha: BlendMode,
    public val fraction: Float,
    public val colors: List<Color>,
    public val colorStops: List<Float>?,
    public val width: Float
) {

    internal val paint: Paint = Paint()
    /**
     * Starts at 0; runShimmerAnimation animates it to 1 and stopAnimation snaps it back to 0.
     */
    public val alphaAnimation: Animatable<Float, AnimationVector1D> = Animatable(0f)
    internal val shaderMatrix: Matrix = Matrix()

    /**
     * For a width of 200 the gradient runs from x = -100 to x = 100. Beyond that range the default
     * clamp tile mode extends the edge colors.
     */
    internal val gradient = LinearGradientShader(
        from = Offset(-width / 2f, 0f),
        to = Offset(width / 2f, 0f),
        colors = colors,
        colorStops = colorStops,
    )

    private val offsetAnimation = Animatable(0f)

    internal val shimmerPaint = Paint().apply {
        isAntiAlias = true
        style = PaintingStyle.Fill
        blendMode = this@ShimmerEffect.alpha
        shader = gradient
    }

    /**
     * The offset animation suspends until it reaches 0. Only after that is the alpha animation
     * cancelled and set straight to 0.
     */
    public suspend fun stopAnimation() {
        offsetAnimation.animateTo(0f)
        alphaAnimation.stop()
        alphaAnimation.snapTo(0f)
    }

    public fun draw(
        drawScope: DrawScope,
        canvas: Canvas,
        isReversed: Boolean,
        topBounds: Rect,
        bottomHeightPx: Float
    ) {

        // Сдвиг блика вверх на 4dp
        val gradientStart = if (isReversed) -with(drawScope) { 4.dp.toPx() } else 0f

        // The shift is applied before drawing and undone afterwards, so later drawing in the same
        // scope is not offset.
        drawScope.drawContext.transform.translate(0f, gradientStart)

        var top = topBounds.top
        // NaN means the rectangle uses the full top bounds. Otherwise the value is read as dp and
        // only a strip of that height above the bottom edge is filled, so 10 at density 3 gives
        // 30px.
        if (!bottomHeightPx.isNaN()) {
            val bottomPx = with(drawScope) { bottomHeightPx.dp.toPx() }
            top = topBounds.bottom - bottomPx
        }
        // The corner radii are a fixed 12 canvas pixels and are not scaled by density.
        canvas.drawRoundRect(
            left = topBounds.left,
            top = top,
            right = topBounds.right,
            bottom = topBounds.bottom,
            radiusX = 12f,
            radiusY = 12f,
            paint = shimmerPaint
        )

        drawScope.drawContext.transform.translate(-0f, -gradientStart)
    }

    /**
     * Only constructor values are compared, so effects at different animation progress still
     * compare equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ShimmerEffect
        if (animationSpec != other.animationSpec) return false
        if (alpha != other.alpha) return false
        if (fraction != other.fraction) return false
        if (colors != other.colors) return false
        if (colorStops != other.colorStops) return false
        if (width != other.width) return false
        return true
    }

    override fun hashCode(): Int {
        var result = animationSpec.hashCode()
        result = 31 * result + alpha.hashCode()
        result = 31 * result + fraction.hashCode()
        result = 31 * result + colors.hashCode()
        result = 31 * result + (colorStops?.hashCode() ?: 0)
        result = 31 * result + width.hashCode()
        return result
    }
}
