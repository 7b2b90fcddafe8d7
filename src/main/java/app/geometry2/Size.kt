/*
 * Stores a width and height as float bit patterns in one Long, with width in the high 32 bits and
 * height in the low 32. The companion reads them back after comparing against the NaN Unspecified
 * size, so every helper except toText throws on Unspecified.
 */
package app.geometry2

import androidx.activity.s_2
import kotlin.math.abs
import kotlin.math.min
import util.formatFloat

@JvmInline
value class Size(val packedValue: Long) {

    companion object {
        /**
         * Built anew by s_2.h each time the getter is read.
         */
        val Zero: Size
            get() = s_2.h(0f, 0f)

        val Unspecified: Size
            get() = s_2.h(Float.NaN, Float.NaN)

        fun getWidth(value: Size): Float {
            check(value != Unspecified) { "Size is unspecified" }
            return Float.fromBits((value.packedValue shr 32).toInt())
        }

        fun getHeight(value: Size): Float {
            check(value != Unspecified) { "Size is unspecified" }
            return Float.fromBits((value.packedValue and 0xFFFFFFFFL).toInt())
        }

        /**
         * Uses absolute values, so Size(-3, 2) gives 2.
         */
        fun getMinDimension(value: Size) = min(abs(getWidth(value)), abs(getHeight(value)))
        /**
         * True when either side is zero or negative.
         */
        fun isEmpty(value: Size) = getWidth(value) <= 0f || getHeight(value) <= 0f

        fun toText(value: Size): String {
            return if (value != Unspecified) "Size(${getWidth(value).formatFloat()}, ${getHeight(value).formatFloat()})"
            else "Size.Unspecified"
        }
    }

    override fun toString() = toText(this)
}
