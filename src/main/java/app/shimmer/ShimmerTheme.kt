/*
 * Describes how a shimmer looks and moves: an animation spec, colour tokens with optional stops,
 * and a band width. It also carries a fixed SrcOver blend mode and zero rotation. Equality,
 * hashing and text output cover all six values, so themes built from equal parts compare, hash and
 * print alike.
 */
package app.shimmer

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.unit.Dp
import ru.pellalor.nova.composecore.theming.NovaTokens

class ShimmerTheme(
    animationSpec: InfiniteRepeatableSpec<Float>,
    val shaderTokens: List<NovaTokens>,
    val shaderColorStops: List<Float>?,
    val shimmerWidth: Dp
) {
    /**
     * Accepted as an infinite repeatable spec but exposed only as the general AnimationSpec type.
     */
    val animationSpec: AnimationSpec<Float> = animationSpec

    /** Код режима смешивания */
    val blendMode: BlendMode = BlendMode.SrcOver
    /**
     * Constant in every instance, yet still compared and hashed alongside blendMode.
     */
    val rotation: Float = 0f

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ShimmerTheme) return false

        if (animationSpec != other.animationSpec) return false
        if (blendMode != other.blendMode) return false
        if (rotation != other.rotation) return false
        if (shaderTokens != other.shaderTokens) return false
        if (shaderColorStops != other.shaderColorStops) return false
        if (shimmerWidth != other.shimmerWidth) return false

        return true
    }

    override fun hashCode(): Int {
        var result = animationSpec.hashCode()
        result = 31 * result + blendMode.hashCode()
        result = 31 * result + rotation.hashCode()
        result = 31 * result + shaderTokens.hashCode()
        // A null stop list hashes as 0, consistent with equals treating two null lists as equal.
        result = 31 * result + (shaderColorStops?.hashCode() ?: 0)
        result = 31 * result + shimmerWidth.hashCode()
        return result
    }

    /**
     * blendMode and shimmerWidth print by their names and units, not as raw numbers.
     */
    override fun toString(): String {
            return "ShimmerTheme(" +
                "animationSpec=$animationSpec, " +
                "blendMode=$blendMode, " +
                "rotation=$rotation, " +
                "shaderTokens=$shaderTokens, " +
                "shaderColorStops=$shaderColorStops, " +
                "shimmerWidth=$shimmerWidth)"
    }
}
