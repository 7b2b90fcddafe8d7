package app.geometry2

import app.text.identity.DensityUtils
import kotlin.math.sqrt
import util.formatFloat

@JvmInline
value class Offset(val packedValue: Long) {

    companion object {
        val Zero: Offset
            get() = DensityUtils.packOffset(0f, 0f)
        val Infinite: Offset
            get() = DensityUtils.packOffset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
        val Unspecified: Offset
            get() = DensityUtils.packOffset(Float.NaN, Float.NaN)
        /**
         * Euclidean length, e.g. (3, 4) gives 5; throws IllegalStateException for Unspecified.
         */
        fun getDistance(value: Offset): Float {
            return sqrt(getX(value) * getX(value) + getY(value) * getY(value))
        }

        fun getX(value: Offset): Float {
            // Compares packed bits, so only the exact Unspecified pattern is rejected, not every
            // NaN pair.
            check(value != Unspecified) { "Offset is unspecified" }
            return Float.fromBits((value.packedValue shr 32).toInt())
        }

        fun getY(value: Offset): Float {
            check(value != Unspecified) { "Offset is unspecified" }
            return Float.fromBits((value.packedValue and 0xFFFFFFFFL).toInt())
        }

        fun operator_minus(value: Offset, other: Offset): Offset {
            return DensityUtils.packOffset(
                getX(value) - getX(other),
                getY(value) - getY(other)
            )
        }

        fun operator_plus(value: Offset, other: Offset): Offset {
            return DensityUtils.packOffset(
                getX(value) + getX(other),
                getY(value) + getY(other)
            )
        }

        /**
         * Scales both axes, e.g. 2 times (1.5, -3) gives (3, -6).
         */
        fun operator_times(scale: Float, value: Offset): Offset {
            return DensityUtils.packOffset(
                getX(value) * scale,
                getY(value) * scale
            )
        }

        fun toText(value: Offset): String {
            // Unspecified is tested first because getX and getY would throw on it.
            return if (value!= Unspecified) {
                "Offset(${getX(value).formatFloat()}, ${getY(value).formatFloat()})"
            } else {
                "Offset.Unspecified"
            }
        }
    }

    override fun toString() = toText(this)
}
