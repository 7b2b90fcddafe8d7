package inv.feature.instrument.history.domain

import app.instrument4.InstrumentDetail
import instrument.InstrumentRef

/** The history tab's interactor is the instrument actions use case under the name its implementation gives it. */
typealias InstrumentDetailHistoryInteractor = usecase.InstrumentActionsUseCase

/** The key that market data is looked up by: the instrument on its own exchange. */
internal fun InstrumentDetail.toExchangeKey(): InstrumentRef = InstrumentRef(instrumentId, exchange)
