package inv.feature.melmero.impl.data.api.dto.sections

/** OrderAccountSection under the name that the first commit's imports give it. */
typealias OrderAccountSection = inv.feature.tradeoperations.impl.data.api.dto.sections.OrderAccountSection
