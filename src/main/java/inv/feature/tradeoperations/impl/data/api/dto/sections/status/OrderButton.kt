package inv.feature.tradeoperations.impl.data.api.dto.sections.status

/** OrderButton under the name that the first commit's imports give it. */
typealias OrderButton = inv.feature.melmero.impl.data.api.dto.sections.status.OrderButton
