package inv.network.entity.instrument

import java.math.BigDecimal

data class IndexData(
    val open: BigDecimal? = null,
    /** Изменение цены с момента последнего закрытия */
    val lastChangePct: BigDecimal? = null,
    /** Изменение цены с начала месяца */
    val monthChangePct: BigDecimal? = null,
    /** Изменение цены с начала года */
    val yearChangePct: BigDecimal? = null,
    /** Максимальное значение за год */
    val annualHigh: BigDecimal? = null,
    /** Минимальное значение за год */
    val annualLow: BigDecimal? = null
)
