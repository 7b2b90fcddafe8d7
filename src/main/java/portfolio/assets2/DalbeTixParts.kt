package portfolio.assets2

import java.math.BigDecimal

data class DalbeTixParts(
    val groupPart: BigDecimal?,
    val longPart: BigDecimal?,
    val shortPart: BigDecimal?,
)
