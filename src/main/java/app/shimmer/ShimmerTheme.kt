package app.shimmer

import f2.e
import ru.pellalor.nova.composecore.theming.NovaTokens
import app.motion.d_2
import app.motion.w_2
import z0.l_2

internal class ShimmerTheme(
    animationSpec: w_2<Float>,
    val shaderTokens: List<NovaTokens>,
    val shaderColorStops: List<Float>?,
    val shimmerWidth: Float
) {
    val animationSpec: d_2<Float> = animationSpec

    /** Код режима смешивания */
    val blendMode: Int = 3
    /**
     * blendMode and rotation are fixed for every instance, so they never make two themes differ.
     */
    val rotation: Float = 0f

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Uses `is`, unlike ShimmerConfig, so an instance of a subclass can compare equal.
        if (other !is ShimmerTheme) return false

        if (animationSpec != other.animationSpec) return false
        if (blendMode != other.blendMode) return false
        if (rotation != other.rotation) return false
        if (shaderTokens != other.shaderTokens) return false
        if (shaderColorStops != other.shaderColorStops) return false
        if (!e.a(shimmerWidth, other.shimmerWidth)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = animationSpec.hashCode()
        result = 31 * result + blendMode
        result = 31 * result + rotation.hashCode()
        result = 31 * result + shaderTokens.hashCode()
        // Null colour stops hash as 0, matching the null-safe comparison in equals.
        result = 31 * result + (shaderColorStops?.hashCode() ?: 0)
        result = 31 * result + shimmerWidth.hashCode()
        return result
    }

    /**
     * blendMode and shimmerWidth go through l_2.a and e.b instead of being printed raw.
     */
    override fun toString(): String {
            return "ShimmerTheme(" +
                "animationSpec=$animationSpec, " +
                "blendMode=${l_2.a(blendMode)}, " +
                "rotation=$rotation, " +
                "shaderTokens=$shaderTokens, " +
                "shaderColorStops=$shaderColorStops, " +
                "shimmerWidth=${e.b(shimmerWidth)})"
    }
}
