package qualeno.model

import java.math.BigDecimal

data class InstrumentInfoRequest(
    @JvmField
    val ticker: String,
    @JvmField
    val classcode: String,
    @JvmField
    val collectionType: String,
    @JvmField
    val instrOrder: Int,
    @JvmField
    val instrType: String,
    @JvmField
    val percentChange: BigDecimal?
)
