package stoplossitems

/** InstrumentStopLossState under the name that the first commit's imports give it. */
typealias StopLossItem = app.stoploss.InstrumentStopLossState
