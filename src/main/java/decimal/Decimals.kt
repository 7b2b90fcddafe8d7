package decimal

import java.math.BigDecimal

/** The same value without trailing zeros: 10.500 becomes 10.5. */
fun BigDecimal.normalize(): BigDecimal = stripTrailingZeros()

/** True for no value or a zero of any scale, so a missing commission counts as none. */
fun BigDecimal?.isZero(): Boolean = decimals.DecimalUtils.isNullOrZero(this)

/** True for a value above zero; no value is not positive. */
fun BigDecimal?.isPositive(): Boolean = this != null && signum() > 0

/** True for a value below zero; no value is not negative. */
fun BigDecimal?.isNegative(): Boolean = this != null && signum() < 0

/** True when an amount was entered: a value above zero. */
fun BigDecimal?.hasValue(): Boolean = isPositive()

/** True when a balance holds nothing: no value or zero. */
fun isBalanceEmpty(balance: BigDecimal?): Boolean = balance.isZero()
