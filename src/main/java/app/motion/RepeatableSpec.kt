/*
 * Wraps a duration-based animation spec so it repeats with a given repeat mode and initial start
 * offset. Converting it converts the inner spec with the same converter and wraps that result
 * together with the mode and offset.
 */
package app.motion

import androidx.compose.animation.core.RepeatMode

class RepeatableSpec<T>(
    val spec: DurationBasedAnimationSpec<T>,
    val repeatMode: RepeatMode,
    val initialStartOffset: Long
) : AnimationSpec<T> {

    override fun <V : AnimationVector> convert(
        converter: AnimationConverter<T, V>
    ): VectorizedSpec<V> {
        return VectorizedRepeatableSpec(
            spec.convert(converter),
            repeatMode,
            initialStartOffset
        )
    }

    /**
     * Two instances are equal only when the inner spec, repeat mode and start offset all match.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is RepeatableSpec<*>) {
            other.spec == spec &&
                    other.repeatMode == repeatMode &&
                    other.initialStartOffset == initialStartOffset
        } else false
    }

    /**
     * Mixes the same three fields with the 31 multiplier, so specs equal under equals hash
     * equally.
     */
    override fun hashCode(): Int {
        var result = spec.hashCode()
        result = 31 * result + repeatMode.hashCode()
        result = 31 * result + initialStartOffset.hashCode()
        return result
    }
}
