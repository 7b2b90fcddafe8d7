package formatting

/** DateLabelFormatter under the name that the first commit's imports give it. */
internal typealias FormatProvider = app.format3.DateLabelFormatter
