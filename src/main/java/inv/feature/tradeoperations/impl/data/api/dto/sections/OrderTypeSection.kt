package inv.feature.tradeoperations.impl.data.api.dto.sections

/** OrderTypeSection under the name that the first commit's imports give it. */
typealias OrderTypeSection = inv.feature.melmero.impl.data.api.dto.sections.OrderTypeSection
