package inv.feature.melmero.impl.data.api.dto.sections.ordertype

/** OrderTypeInfo under the name that the first commit's imports give it. */
typealias OrderTypeInfo = inv.feature.tradeoperations.impl.data.api.dto.sections.ordertype.OrderTypeInfo
