/*
 * Status detail of the VOLUME type: the inherited title plus an integer amount and a unit string.
 */
package inv.feature.melmero.impl.data.api.dto.sections.status

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VolumeOrderStatusDetail(
    title: String,
    @Json(name = "amount") val amount: Int,
    @Json(name = "unit") val unit: String,
) : OrderStatusDetail(OrderStatusDetailType.VOLUME, title)
