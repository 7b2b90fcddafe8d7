package binding

/** InstrumentCardBinding under the name that the first commit's imports give it. */
typealias InstrumentCardBinding = app.binding.views.InstrumentCardBinding
