package inv.feature.instrument.core.domain.model

/** InstrumentMainType under the name that the first commit's imports give it. */
typealias InstrumentMainType = inv.network.apollo.type.InstrumentMainType
