package searchmodel

/** InstrumentDetail under the name that the first commit's imports give it. */
typealias InstrumentDetail = app.instrument4.InstrumentDetail
