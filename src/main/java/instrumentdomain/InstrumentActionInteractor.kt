package instrumentdomain

import app.instrument4.InstrumentDetail
import app.instrument4.InstrumentMarketData
import app.portfolio.slices.GlobalAssets
import inv.feature.instrument.main.domain.model.InstrumentActionState

/**
 * Which actions (buy, sell, open an account, promotions) the instrument screen offers.
 */
internal interface InstrumentActionInteractor {
    suspend fun instrumentActionState(
        instrumentDetail: InstrumentDetail,
        instrumentMarketData: InstrumentMarketData,
        globalAssets: GlobalAssets?,
    ): InstrumentActionState
}
