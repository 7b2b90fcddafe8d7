package inv.feature.melmero.impl.data.api.dto.sections

/** InstrumentNotificationSection under the name that the first commit's imports give it. */
typealias InstrumentNotificationSection = inv.feature.tradeoperations.impl.data.api.dto.sections.InstrumentNotificationSection
