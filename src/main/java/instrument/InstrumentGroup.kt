package instrument

/** InstrumentSection under the name that the first commit's imports give it. */
typealias InstrumentGroup = search.InstrumentSection
