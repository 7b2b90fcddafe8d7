package instrumentref

/** InstrumentRef under the name that the first commit's imports give it. */
typealias InstrumentRef = instrument.InstrumentRef
