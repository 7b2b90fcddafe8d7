package inv.feature.melmero.impl.data.api.dto.sections.status

import pg.JsonName
import pg.h_2

/**
 * Type is always PLAIN; only title and value come from JSON.
 */
@h_2(generateAdapter = true)
class PlainOrderStatusDetail(
    title: String,
    @JsonName(name = "value") val value: String,
) : OrderStatusDetail(OrderStatusDetailType.PLAIN, title)
