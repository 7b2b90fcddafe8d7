package inv.feature.melmero.impl.data.api.dto.sections.status

import java.math.BigDecimal
import pg.JsonName
import pg.h_2

/**
 * Type is always PRICE; amount is a BigDecimal so decimal amounts stay exact.
 */
@h_2(generateAdapter = true)
class PriceOrderStatusDetail(
    title: String,
    @JsonName(name = "amount") val amount: BigDecimal,
    @JsonName(name = "currency") val currency: String,
) : OrderStatusDetail(OrderStatusDetailType.PRICE, title)
