package usecase

import app.stoploss.InstrumentStopLossState

/** The instrument history tab's stop-loss data: what the user holds of the instrument and whether a stop-loss can be set. */
interface InstrumentActionsUseCase {

    suspend fun loadStopLossData(instrumentId: String): InstrumentStopLossState
}
