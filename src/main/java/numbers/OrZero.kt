package numbers

import java.math.BigDecimal

/** This value, or zero when it is null. */
fun BigDecimal?.orZero(): BigDecimal = this ?: BigDecimal.ZERO
