/*
 * Plain immutable bundle of an instrument's identifiers, market code, accrued interest and bond
 * face value.
 */
package inv.network.entity.portfolio

import inv.network.entity.enums.MainType
import java.math.BigDecimal

data class InstrumentAvgInfo(
    val mainType: MainType,
    val classcode: String,
    val ticker: String,
    val marketCode: String,
    val accruedInterest: BigDecimal,
    val bondFaceValue: BigDecimal
)
