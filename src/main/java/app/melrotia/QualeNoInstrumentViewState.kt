package app.melrotia

import instrument.view.InstrumentViewState

data class QualeNoInstrumentViewState(
    val instrumentViewState: InstrumentViewState,
    override val instrType: String,
) : InstrumentBase
