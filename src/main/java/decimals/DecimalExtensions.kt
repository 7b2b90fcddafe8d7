package decimals

import java.math.BigDecimal

/** Above zero; null counts as not positive. */
fun BigDecimal?.isPositive(): Boolean = DecimalUtils.isPositive(this)

/** Below zero; null counts as not negative. */
fun BigDecimal?.isNegative(): Boolean = DecimalUtils.isNegative(this)

/** Present and not zero; null counts as not valid. */
fun BigDecimal?.isValid(): Boolean = DecimalUtils.isValid(this)

/** Null or zero. */
fun BigDecimal?.isNullOrZero(): Boolean = DecimalUtils.isNullOrZero(this)

/** Present and not zero; null counts as zero. */
fun BigDecimal?.isNonZero(): Boolean = DecimalUtils.isNonZero(this)
