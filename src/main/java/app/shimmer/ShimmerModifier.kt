package app.shimmer

import androidx.compose.ui.node.NodeCoordinator
import f2.i_2
import compose.modifier.s_2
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
    w0.f_2,
    s_2 {

    override fun w(coordinate: NodeCoordinator) {
        val bounds = coordinate.let { it.t(y0.c_2.b) }.let { globalPosition ->
            y0.d_2(
                y0.c_2.c(globalPosition),
                y0.c_2.d(globalPosition),
                y0.c_2.c(globalPosition) + (coordinate.c shr 32).toInt(),
                y0.c_2.d(globalPosition) + i_2.b(coordinate.c)
            )
        }
        // Skips all work while the bounds are unchanged, so the trigonometry runs only after a
        // move or resize.
        if (bounds != state.boundsRect) {
            state.boundsRect = bounds
            if (!state.boundsRect.c()) {
                val bounds = state.boundsRect
                state.shimmerRect = bounds
                val topLeft = dg1.b_2.e(bounds.a, bounds.b)
                val negatedTopLeft = dg1.b_2.e(-y0.c_2.c(topLeft), -y0.c_2.d(topLeft))
                state.center = y0.c_2.f(negatedTopLeft, state.shimmerRect.a())
                val rect = state.shimmerRect
                val size = androidx.activity.s_2.h(rect.c - rect.a, rect.d - rect.b)
                // translationX is recomputed only when size changes; a pure move updates center
                // alone.
                if (size != state.size) {
                    state.size = size

                    // With halfWidth 100 and halfHeight 50, radius ≈ 111.8 and initialSlope ≈
                    // 0.464 rad. Tilt 0 gives a target of 100 and tilt π/2 gives 50, so at tilt 0
                    // translationX = 200 + baseOffset.
                    val halfWidth = y0.f_2.d(state.size) / 2f
                    val halfHeight = y0.f_2.b(state.size) / 2f
                    val radius = sqrt(halfWidth.pow(2) + halfHeight.pow(2)).toFloat()
                    val initialSlope = acos(halfWidth / radius)

                    val target = cos(initialSlope - state.tiltAngle) * radius

                    state.translationX = (2f * target) + state.baseOffset
                }
            }
        }
    }

    override fun p(drawScope: b1.c_2) {
        if (state.shimmerRect.c() ||
            state.boundsRect.c()
        ) return
        // With translationX 200, a factor of 0 gives -100 and a factor of 1 gives +100, both
        // relative to the center term.
        val offset = (state.translationX * effect.alphaAnimation.d() + -state.translationX / 2f) + y0.c_2.c(state.center)

        // The shared matrix is reset first so frames don't accumulate transforms; translation is
        // applied before rotation around center.
        val localMatrix = effect.shaderMatrix.apply {
            reset()
            postTranslate(offset, 0f)
            postRotate(effect.fraction, y0.c_2.c(state.center), y0.c_2.d(state.center))
        }
        effect.gradient.setLocalMatrix(localMatrix)

        val dividedShimmerWidth = y0.f_2.d(drawScope.c()) * state.widthFactor

        val shimmerSize = androidx.activity.s_2.h(dividedShimmerWidth, y0.f_2.b(drawScope.c()))

        // For a draw width of 300 and widthFactor 0.5, the strip is 150 wide and starts at 0, 75
        // or 150.
        val aligned: y0.d_2 = when (state.alignment) {
            ShimmerAlign.Start -> {
                androidx.activity.s_2.a0(shimmerSize)
            }
            ShimmerAlign.Center -> {
                eq1.a_2.b(
                    dg1.b_2.e(
                        y0.f_2.d(drawScope.c()) / 2f - y0.f_2.d(drawScope.c()) * state.widthFactor / 2f,
                        0f
                    ),
                    shimmerSize
                )
            }
            ShimmerAlign.End -> {
                eq1.a_2.b(
                    dg1.b_2.e(
                        y0.f_2.d(drawScope.c()) - y0.f_2.d(drawScope.c()) * state.widthFactor,
                        0f
                    ),
                    shimmerSize
                )
            }
        }

        val canvas = drawScope.q0().d()
        val canvasPaint = effect.shimmerPaint
        // Between 0.01 and 0.99 v0 runs with fadeInAlpha applied. At 0.99 and above it runs
        // directly, and below 0.01 it is skipped.
        if (state.fadeInAlpha.value in 0.01f..0.99f) {
            canvasPaint.b(state.fadeInAlpha.value)
            val layerBounds = androidx.activity.s_2.a0(drawScope.c())
            // Each canvas.d is paired with canvas.k in finally, even if drawing throws.
            try {
                canvas.d(layerBounds, canvasPaint)
                drawScope.v0()
            } finally {
                canvas.k()
            }
        } else if (state.fadeInAlpha.value >= 0.99f) drawScope.v0()

        // Partial fadeOutAlpha draws through shimmerPaint with that alpha, full alpha uses
        // effect.paint, and below 0.01 nothing is drawn.
        if (state.fadeOutAlpha.value in 0.01f..0.99f) {
            canvasPaint.b(state.fadeOutAlpha.value)
            try {
                canvas.d(aligned, canvasPaint)
                effect.draw(
                    drawScope,
                    canvas,
                    state.isReversed,
                    aligned,
                    state.skewFactor
                )
            } finally {
                canvas.k()
            }
        } else if (state.fadeOutAlpha.value >= 0.99f) {
            try {
                canvas.d(aligned, effect.paint)
                effect.draw(
                    drawScope,
                    canvas,
                    state.isReversed,
                    aligned,
                    state.skewFactor
                )
            } finally {
                canvas.k()
            }
        }
    }
}
