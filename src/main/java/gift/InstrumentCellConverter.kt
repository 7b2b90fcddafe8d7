package gift

/** InstrumentCellConverter under the name that the first commit's imports give it. */
typealias InstrumentCellConverter = app.format5.InstrumentCellConverter
