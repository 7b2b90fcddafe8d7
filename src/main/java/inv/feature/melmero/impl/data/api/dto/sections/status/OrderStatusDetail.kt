package inv.feature.melmero.impl.data.api.dto.sections.status

import pg.JsonName

/**
 * Each subclass passes its own fixed type constant to this constructor.
 */
sealed class OrderStatusDetail(
    @JsonName(name = "type")  val type: OrderStatusDetailType,
    @JsonName(name = "title") val title: String,
)
