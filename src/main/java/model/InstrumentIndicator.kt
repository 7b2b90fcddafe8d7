package model

/** InstrumentIndicator under the name that the first commit's imports give it. */
typealias InstrumentIndicator = ralverel.data.InstrumentIndicator
