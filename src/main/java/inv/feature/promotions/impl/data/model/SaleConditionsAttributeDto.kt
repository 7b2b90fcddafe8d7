/*
 * Per-ticker attribute with BigDecimal count and withdrawal cost; agreement and amount are
 * nullable, other fields non-null.
 */
package inv.feature.promotions.impl.data.model

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
internal data class SaleConditionsAttributeDto(
    val ticker: String,
    val classCode: String,
    val count: BigDecimal,
    val withdrawalCost: BigDecimal,
    val agreement: String?,
    val amount: BigDecimal?,
)
