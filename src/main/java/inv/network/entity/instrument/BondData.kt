package inv.network.entity.instrument

import java.math.BigDecimal

data class BondData (
    val accruedInterest: BigDecimal = BigDecimal.ZERO,
    val bondFaceValue: BigDecimal = BigDecimal.ZERO,
    val spread: BigDecimal = BigDecimal.ZERO,
    /** доходность */
    val yieldPcnt: BigDecimal? = null,
    /** доходность до оферты */
    val yieldToOfferPcnt: BigDecimal? = null,
    /** Дата до которой считается доходность или пустая строка */
    val yieldDateType: String = "",
    val effectiveYield:BigDecimal = BigDecimal.ZERO

)
