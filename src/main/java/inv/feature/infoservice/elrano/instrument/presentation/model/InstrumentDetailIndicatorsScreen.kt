package inv.feature.infoservice.elrano.instrument.presentation.model

/** InstrumentDetailIndicatorsScreen under the name that the first commit's imports give it. */
internal typealias InstrumentDetailIndicatorsScreen = inv.feature.infoservice.finindicators.instrument.presentation.model.InstrumentDetailIndicatorsScreen
