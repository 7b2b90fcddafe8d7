/*
 * Describes a spring animation by damping ratio, stiffness and an optional visibility threshold,
 * and turns it into a vectorized spring for a given converter. The threshold is converted to the
 * vector type only at that point, so one spec works for any value type that has a converter.
 */
package app.motion

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedSpringSpec

class SpringSpec<T>(
    val dampingRatio: Float = 1f,
    val stiffness: Float = 1500f,
    val visibilityThreshold: T? = null
) : FiniteAnimationSpec<T> {
    override fun <V : AnimationVector> vectorize(
        converter: TwoWayConverter<T, V>
    ): VectorizedSpringSpec<V> {
        // A null threshold stays null rather than being converted, and is passed on as null.
        val vis = visibilityThreshold?.let { converter.convertToVector(it) }
        return VectorizedSpringSpec(
            dampingRatio = dampingRatio,
            stiffness = stiffness,
            visibilityThreshold = vis
        )
    }

    /**
     * Thresholds are compared in their original type, not in vector form.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is SpringSpec<*>) {
            other.dampingRatio == dampingRatio &&
                    other.stiffness == stiffness &&
                    other.visibilityThreshold == visibilityThreshold
        } else false
    }

    override fun hashCode(): Int {
        // A null threshold contributes 0 before both floats are mixed in with the 31 multiplier.
        var result = visibilityThreshold?.hashCode() ?: 0
        result = 31 * result + dampingRatio.hashCode()
        result = 31 * result + stiffness.hashCode()
        return result
    }
}
