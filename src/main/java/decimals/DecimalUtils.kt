package decimals

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import app.locale.AppLocale

/**
 * Checks and arithmetic on BigDecimal amounts and prices. A price that is null or zero counts as
 * absent: no quote was given.
 */
object DecimalUtils {

    @JvmField
    val ZERO: BigDecimal = BigDecimal.ZERO

    @JvmField
    val HUNDRED: BigDecimal = BigDecimal(100)

    /** Prices quoted in percent of face value are divided by this. */
    @JvmField
    val percent: BigDecimal = HUNDRED

    /** The amount that stands when none could be worked out. */
    @JvmField
    val DEFAULT: BigDecimal = ZERO

    /** [value] rounded half up to a whole number of [priceStep]s; a zero step leaves it as it is. */
    @JvmStatic
    fun applyPriceStep(value: BigDecimal, priceStep: BigDecimal): BigDecimal =
        if (priceStep.signum() == 0) value else value.divide(priceStep, 0, RoundingMode.HALF_UP).multiply(priceStep)

    /**
     * [value] without trailing zeros: 10.500 becomes 10.5; a whole number keeps its digits (300
     * stays 300, not 3E+2 as toString writes a negative scale).
     */
    @JvmStatic
    fun normalize(value: BigDecimal): BigDecimal = value.stripTrailingZeros().let { if (it.scale() < 0) it.setScale(0) else it }

    @JvmStatic
    fun isZero(value: BigDecimal?): Boolean = value != null && value.signum() == 0

    @JvmStatic
    fun isNullOrZero(value: BigDecimal?): Boolean = value == null || value.signum() == 0

    @JvmStatic
    fun isNotZero(value: BigDecimal?): Boolean = value != null && value.signum() != 0

    @JvmStatic
    fun isNonZero(value: BigDecimal?): Boolean = isNotZero(value)

    /** True when [value] rounds to zero at two decimals (less than half a kopeck). */
    @JvmStatic
    fun isNegligible(value: BigDecimal): Boolean = value.setScale(2, RoundingMode.HALF_UP).signum() == 0

    @JvmStatic
    fun isNegative(value: BigDecimal?): Boolean = value != null && value.signum() < 0

    @JvmStatic
    fun isPositive(value: BigDecimal?): Boolean = value != null && value.signum() > 0

    /** A sum finer than kopecks, so a computed estimate rather than an exact amount. */
    @JvmStatic
    fun isApproximate(value: BigDecimal): Boolean = value.stripTrailingZeros().scale() > 2

    @JvmStatic
    fun isNullOrNegative(value: BigDecimal?): Boolean = value == null || value.signum() < 0

    /** True when the value has no fractional part, whatever its scale: 12.00 is whole. */
    @JvmStatic
    fun isWhole(value: BigDecimal): Boolean = value.signum() == 0 || value.stripTrailingZeros().scale() <= 0

    /** True when no usable value is given: null or zero. */
    @JvmStatic
    fun isEmpty(value: BigDecimal?): Boolean = isNullOrZero(value)

    @JvmStatic
    fun isMissing(value: BigDecimal?): Boolean = isNullOrZero(value)

    @JvmStatic
    fun hasValue(value: BigDecimal?): Boolean = !isNullOrZero(value)

    @JvmStatic
    fun isValid(value: BigDecimal?): Boolean = !isNullOrZero(value)

    /** A usable operation amount: positive. */
    fun isValidAmount(value: BigDecimal?): Boolean = isPositive(value)

    @JvmStatic
    fun usableOrNull(value: BigDecimal?): Boolean = !isNullOrZero(value)

    @JvmStatic
    fun isPresent(value: BigDecimal?): Boolean = !isNullOrZero(value)

    /** [dividend] / [divisor] rounded half up to [scale] places. */
    @JvmStatic
    fun divide(dividend: BigDecimal, divisor: BigDecimal, scale: Int): BigDecimal =
        dividend.divide(divisor, scale, RoundingMode.HALF_UP)

    /**
     * [value] in the app's locale, grouped, rounded half up to at most [maxFractionDigits] places
     * and showing at least [minFractionDigits] (never more than the maximum).
     */
    @JvmStatic
    fun format(value: BigDecimal, maxFractionDigits: Int, minFractionDigits: Int): String =
        NumberFormat.getNumberInstance(AppLocale.locale).apply {
            roundingMode = RoundingMode.HALF_UP
            maximumFractionDigits = maxFractionDigits
            minimumFractionDigits = minOf(minFractionDigits, maxFractionDigits)
        }.format(value)
}
