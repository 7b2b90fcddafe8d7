package inv.feature.melmero.impl.data.api.dto.sections

/** OrderInstrumentSection under the name that the first commit's imports give it. */
typealias OrderInstrumentSection = inv.feature.tradeoperations.impl.data.api.dto.sections.OrderInstrumentSection
