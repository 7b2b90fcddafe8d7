package inv.feature.instrument.main.presentation.model

/** InstrumentMainDetailScreenState under the name that the first commit's imports give it. */
typealias InstrumentDetailMainScreenState = instrument.detail.state.InstrumentMainDetailScreenState
