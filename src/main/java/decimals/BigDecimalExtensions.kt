package decimals

import java.math.BigDecimal
import java.math.RoundingMode

/** Differences smaller than this are taken as rounding noise by [isZeroWithAccuracyBC]. */
private val ZERO_ACCURACY: BigDecimal = BigDecimal("0.000001")

/** The extension form of [DecimalUtils.isZero]: 0.00 is zero whatever its scale. */
fun BigDecimal.isZero(): Boolean = DecimalUtils.isZero(this)

/** Zero within [ZERO_ACCURACY], so 0.0000001 left over from conversions counts as zero. */
fun BigDecimal.isZeroWithAccuracyBC(): Boolean = abs() < ZERO_ACCURACY

/** This divided by [divisor], rounded half up to [scale] places. */
fun BigDecimal.divideScaled(divisor: BigDecimal, scale: Int): BigDecimal =
    DecimalUtils.divide(this, divisor, scale)

/** A money amount rounded half up to kopecks (two places): 10.005 gives 10.01. */
fun BigDecimal.roundMoney(): BigDecimal = setScale(2, RoundingMode.HALF_UP)

/** True when the value has no fractional part. */
fun BigDecimal.isWhole(): Boolean = DecimalUtils.isWhole(this)
