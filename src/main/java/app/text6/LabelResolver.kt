package app.text6

import app.instrument.model2.InstrumentState

fun resolveLabel(instrumentState: InstrumentState): String =
    when (instrumentState) {
        InstrumentState.Empty -> ""
        is InstrumentState.Instrument -> instrumentState.isin
    }
