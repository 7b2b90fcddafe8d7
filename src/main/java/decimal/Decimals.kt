package decimal

import java.math.BigDecimal

/** The same value without trailing zeros: 10.500 becomes 10.5. */
fun BigDecimal.normalize(): BigDecimal = stripTrailingZeros()

/** True for no value or a zero of any scale, so a missing commission counts as none. */
fun BigDecimal?.isZero(): Boolean = decimals.DecimalUtils.isNullOrZero(this)
