package instrument

/** InstrumentType under the name that the first commit's imports give it. */
typealias InstrumentKind = inv.network.entity.enums.InstrumentType
