package securities

/** InstrumentId under the name that the first commit's imports give it. */
typealias InstrumentId = instrument.InstrumentId
