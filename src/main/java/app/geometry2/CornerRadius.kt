package app.geometry2

import androidx.activity.t_2
import util.formatFloat

object CornerRadius {
    // x is stored in the high 32 bits of the packed value
    @JvmStatic
    fun getX(packedValue: Long): Float {
        return Float.fromBits((packedValue shr 32).toInt())
    }

    // y is stored in the low 32 bits of the packed value
    @JvmStatic
    fun getY(packedValue: Long): Float {
        return Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())
    }

    /**
     * Compares raw packed bits, so 0f and -0f differ while identical NaN patterns match.
     */
    @JvmStatic
    fun isEqual(value: Long, other: Long) = value == other
    /**
     * Equal x and y print as circular with one value, otherwise elliptical with both.
     */
    @JvmStatic
    fun toText(value: Long) = if (getX(value) == getY(value)) {
        "CornerRadius.circular(${(getX(value).formatFloat())})"
    } else {
        "CornerRadius.elliptical(${(getX(value).formatFloat())}, ${(getY(value).formatFloat())})"
    }

    val Zero = t_2.d(0f, 0f)
}
