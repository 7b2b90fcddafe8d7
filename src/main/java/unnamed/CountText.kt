package unnamed

import java.math.BigDecimal

/** A count of securities as shown to the user: whole, with digit grouping, e.g. 1 500. */
fun BigDecimal.toCountText(): String = formatNumber(0)
