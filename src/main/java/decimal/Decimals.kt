package decimal

import java.math.BigDecimal

/** The same value without trailing zeros: 10.500 becomes 10.5. */
fun BigDecimal.normalize(): BigDecimal = stripTrailingZeros()
