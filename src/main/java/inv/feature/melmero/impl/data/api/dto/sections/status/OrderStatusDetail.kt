/*
 * Common base for order status details, each carrying a type tag and a title.
 */
package inv.feature.melmero.impl.data.api.dto.sections.status

import com.squareup.moshi.Json

sealed class OrderStatusDetail(
    @Json(name = "type")  val type: OrderStatusDetailType,
    @Json(name = "title") val title: String,
)
