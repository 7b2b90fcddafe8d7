package tech.ixvano

import java.math.BigDecimal

data class QualeNoInstrumentInfo(
    @JvmField
    val classcode: String,
    @JvmField
    val instrOrder: Int,
    @JvmField
    val instrType: String,
    @JvmField
    val isin: String,
    @JvmField
    val ticker: String,
    @JvmField
    val percentChange: BigDecimal?
)
