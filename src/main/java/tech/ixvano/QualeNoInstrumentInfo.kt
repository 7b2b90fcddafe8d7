package tech.ixvano

import java.math.BigDecimal

internal data class QualeNoInstrumentInfo(
    val classcode: String,
    val instrOrder: Int,
    val instrType: String,
    val isin: String,
    val ticker: String,
    val percentChange: BigDecimal?
)
