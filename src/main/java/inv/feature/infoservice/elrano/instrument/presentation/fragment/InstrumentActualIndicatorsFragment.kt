package inv.feature.infoservice.elrano.instrument.presentation.fragment

/** InstrumentActualIndicatorsFragment under the name that the first commit's imports give it. */
typealias InstrumentActualIndicatorsFragment = inv.feature.infoservice.finindicators.instrument.presentation.fragment.InstrumentActualIndicatorsFragment
