package qualeno.model

import java.math.BigDecimal

data class InstrumentInfoRequest(
    val ticker: String,
    val classcode: String,
    val collectionType: String,
    val instrOrder: Int,
    val instrType: String,
    val percentChange: BigDecimal?
)
