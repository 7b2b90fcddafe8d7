package inv.feature.infoservice.elrano.instrument.presentation.viewmodel

/** InstrumentDetailIndicatorsViewModel under the name that the first commit's imports give it. */
typealias InstrumentDetailIndicatorsViewModel = inv.feature.infoservice.finindicators.instrument.presentation.viewmodel.InstrumentDetailIndicatorsViewModel
