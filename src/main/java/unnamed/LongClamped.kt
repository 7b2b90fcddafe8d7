package unnamed

import java.math.BigDecimal

/** The value's whole part as a Long, held at Long's bounds (see CommonUtils2.toLongClamped). */
fun BigDecimal.toLongClamped(): Long = CommonUtils2.toLongClamped(this)
