/*
 * Describes a fixed-length tween by duration, start delay and easing. Vectorizing ignores the
 * converter, since the vectorized tween needs only those three values and no type-specific data.
 */
package app.motion

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedTweenSpec

class TweenSpec<T>(
    val duration: Int = 300,
    val delay: Int = 0,
    val easing: Easing = FastOutSlowInEasing
) : DurationBasedAnimationSpec<T> {

    override fun <V : AnimationVector> vectorize(converter: TwoWayConverter<T, V>):
            VectorizedTweenSpec<V> =
        VectorizedTweenSpec(duration, delay, easing)

    /**
     * Easing is compared with its own equals, so two separately built but equivalent easings may
     * not match.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is TweenSpec<*>) {
            other.duration == duration &&
                    other.delay == delay &&
                    other.easing == easing
        } else false
    }

    override fun hashCode(): Int {
        // Example: duration 300 and delay 0 give (300*31 + easing hash)*31 + 0.
        return (duration * 31 + easing.hashCode()) * 31 + delay
    }
}
