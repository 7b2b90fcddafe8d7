/*
 * Packs a 2D offset's x and y floats into one Long so that Kotlin and Java callers can pass
 * offsets around as raw Longs through static helpers. Each helper unpacks with getX and getY, does
 * float math, and repacks through packOffset. getX and getY reject the NaN pair Unspecified, so
 * arithmetic and distance throw on it, while toText checks for it first.
 */
package app.geometry2

import kotlin.math.sqrt
import util.formatFloat

@JvmInline
value class Offset(val packedValue: Long) {

    companion object {
        // Callers, Java ones too, hand offsets around as the packed Long.
        const val Zero: Long = 0L
        @JvmField
        val Infinite: Long = packOffset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
        @JvmField
        val Unspecified: Long = packOffset(Float.NaN, Float.NaN)

        /** x's float bits in the high 32 bits, y's in the low 32. */
        @JvmStatic
        fun packOffset(x: Float, y: Float): Long =
            (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

        /**
         * Compares raw bits, so an offset holding -0f differs from one holding 0f.
         */
        @JvmStatic
        fun isEqual(value: Long, other: Long): Boolean = value == other
        @JvmStatic
        fun getDistance(value: Long): Float {
            // Euclidean length from the origin, so (3, 4) gives 5.
            return sqrt(getX(value) * getX(value) + getY(value) * getY(value))
        }

        @JvmStatic
        fun getX(value: Long): Float {
            check(value != Unspecified) { "Offset is unspecified" }
            // The shift brings x's bits down, and toInt drops the upper half.
            return Float.fromBits((value shr 32).toInt())
        }

        @JvmStatic
        fun getY(value: Long): Float {
            check(value != Unspecified) { "Offset is unspecified" }
            // The mask keeps only y's 32 bits, and toInt turns them back into the float's bit
            // pattern, sign bit included.
            return Float.fromBits((value and 0xFFFFFFFFL).toInt())
        }

        @JvmStatic
        fun minus(value: Long, other: Long): Long {
            return packOffset(
                getX(value) - getX(other),
                getY(value) - getY(other)
            )
        }

        @JvmStatic
        fun plus(value: Long, other: Long): Long {
            return packOffset(
                getX(value) + getX(other),
                getY(value) + getY(other)
            )
        }

        /**
         * The scale comes first, and both components are multiplied by it.
         */
        @JvmStatic
        fun times(scale: Float, value: Long): Long {
            return packOffset(
                getX(value) * scale,
                getY(value) * scale
            )
        }

        @JvmStatic
        fun toText(value: Long): String {
            return if (value!= Unspecified) {
                "Offset(${getX(value).formatFloat()}, ${getY(value).formatFloat()})"
            } else {
                "Offset.Unspecified"
            }
        }
    }

    override fun toString() = toText(packedValue)
}
