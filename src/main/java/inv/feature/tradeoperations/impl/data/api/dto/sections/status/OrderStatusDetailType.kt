package inv.feature.tradeoperations.impl.data.api.dto.sections.status

/** OrderStatusDetailType under the name that the first commit's imports give it. */
typealias OrderStatusDetailType = inv.feature.melmero.impl.data.api.dto.sections.status.OrderStatusDetailType
