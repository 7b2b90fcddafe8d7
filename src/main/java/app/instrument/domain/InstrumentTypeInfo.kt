package app.instrument.domain

/** InstrumentTypeInfo under the name that the first commit's imports give it. */
typealias InstrumentTypeInfo = app.instrument.InstrumentTypeInfo
