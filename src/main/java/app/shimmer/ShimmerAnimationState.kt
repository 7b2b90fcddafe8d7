/*
 * Holds a shimmer's fixed settings together with the layout values and fade alphas that
 * ShimmerModifier writes during positioning and reads when drawing. The constructor rejects
 * negative angles and stores the tilt in radians. The modifier then fills in size, center, the two
 * rects and translationX, while the two Compose states set how content and shimmer fade into each
 * other.
 */
package app.shimmer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import ru.pellalor.nova.composecore.shimmer.ShimmerAlign
import kotlin.math.PI
import kotlin.math.abs
import androidx.activity.s_2

internal class ShimmerAnimationState(
    val baseOffset: Float,
    val widthFactor: Float,
    val skewFactor: Float,
    val isReversed: Boolean,
    val alignment: ShimmerAlign,
    angle: Float,
) {
    /**
     * Horizontal sweep distance, recomputed by the modifier whenever the measured size changes.
     */
    var translationX = 0f
    val tiltAngle: Float

    var size: Size = Size.Zero
    var center: Offset = Offset.Zero
    var shimmerRect: Rect = Rect.Zero
    var boundsRect: Rect = Rect.Zero

    val fadeInAlpha: MutableState<Float> = mutableStateOf(1f)
    val fadeOutAlpha: MutableState<Float> = mutableStateOf(0f)

    init {
        if (angle < 0f) {
            throw IllegalArgumentException("Угол наклона шиммера должен быть положительным числом")
        }

        // Folds the angle into 0 to 90 degrees by its distance from the horizontal, then converts
        // it to radians: 30 and 150 both give 30 degrees (about 0.524 rad), and 200 reduces to 20.
        val normalizedAngle = (angle % 180f)
        val tiltAngleRadian = (90f - abs(normalizedAngle - 90f)) / 180f * PI.toFloat()
        tiltAngle = tiltAngleRadian
    }

    /**
     * Equality and hash use only the five constructor properties. tiltAngle and the mutable layout
     * and alpha fields take no part, so states that differ only in angle compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ShimmerAnimationState

        if (baseOffset != other.baseOffset) return false
        if (widthFactor != other.widthFactor) return false
        if (skewFactor.compareTo(other.skewFactor) != 0) return false
        if (isReversed != other.isReversed) return false
        if (alignment != other.alignment) return false

        return true
    }

    override fun hashCode(): Int {
        var result = baseOffset.hashCode()
        result = 31 * result + widthFactor.hashCode()
        result = 31 * result + skewFactor.hashCode()
        result = 31 * result + isReversed.hashCode()
        result = 31 * result + alignment.hashCode()
        return result
    }
}
