package instrumentinfo

/** InstrumentInfo2 under the name that the first commit's imports give it. */
typealias InstrumentInfo = app.instrument5.InstrumentInfo2
