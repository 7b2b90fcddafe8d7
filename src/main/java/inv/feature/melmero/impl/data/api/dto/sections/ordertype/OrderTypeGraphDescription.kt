package inv.feature.melmero.impl.data.api.dto.sections.ordertype

/** OrderTypeGraphDescription under the name that the first commit's imports give it. */
typealias OrderTypeGraphDescription = inv.feature.tradeoperations.impl.data.api.dto.sections.ordertype.OrderTypeGraphDescription
