/*
 * Status detail of the PRICE type: the inherited title plus an amount kept as a BigDecimal and a
 * currency string.
 */
package inv.feature.melmero.impl.data.api.dto.sections.status

import java.math.BigDecimal
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PriceOrderStatusDetail(
    title: String,
    @Json(name = "amount") val amount: BigDecimal,
    @Json(name = "currency") val currency: String,
) : OrderStatusDetail(OrderStatusDetailType.PRICE, title)
