/*
 * Status detail of the PLAIN type, pairing the inherited title with a text value.
 */
package inv.feature.melmero.impl.data.api.dto.sections.status

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PlainOrderStatusDetail(
    title: String,
    @Json(name = "value") val value: String,
) : OrderStatusDetail(OrderStatusDetailType.PLAIN, title)
