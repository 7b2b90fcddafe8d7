package app.portfolio.model2

import java.math.BigDecimal
import java.time.Instant

/**
 * Информация по сделке.
 *
 * @param currency валюта
 * @param valueByInstrumentItem сумма за бумагу
 * @param timeHappened когда произошла операция
 * @param instrumentCount количество бумаг
 */
data class DealShortInfo(
    val currency: String,
    val valueByInstrumentItem: BigDecimal?,
    val instrumentCount: Int?,
    val timeHappened: Instant
)
