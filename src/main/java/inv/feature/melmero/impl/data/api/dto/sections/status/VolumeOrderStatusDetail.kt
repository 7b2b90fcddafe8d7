package inv.feature.melmero.impl.data.api.dto.sections.status

import pg.JsonName
import pg.h_2

/**
 * Type is always VOLUME; amount is a whole Int, unit a free string.
 */
@h_2(generateAdapter = true)
class VolumeOrderStatusDetail(
    title: String,
    @JsonName(name = "amount") val amount: Int,
    @JsonName(name = "unit") val unit: String,
) : OrderStatusDetail(OrderStatusDetailType.VOLUME, title)
