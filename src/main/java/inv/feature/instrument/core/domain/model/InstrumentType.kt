package inv.feature.instrument.core.domain.model

/** InstrumentType under the name that the first commit's imports give it. */
typealias InstrumentType = inv.network.entity.enums.InstrumentType
