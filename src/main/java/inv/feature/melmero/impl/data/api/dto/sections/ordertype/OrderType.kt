package inv.feature.melmero.impl.data.api.dto.sections.ordertype

/** OrderType under the name that the first commit's imports give it. */
typealias OrderType = inv.feature.tradeoperations.impl.data.api.dto.sections.ordertype.OrderType
