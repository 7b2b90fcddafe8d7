/*
 * Exposes an instrument's dividend entries as an ItemLoader by looking the instrument up in the
 * repository and returning its dividendData list.
 */
package inv.feature.instrument.dividend.domain.interactor

import app.coroutines.DispatcherProvider
import kotlinx.coroutines.withContext
import app.query.ItemLoader
import app.instrument4.DividendData2
import app.analytics11.InstrumentRepository

class InstrumentDetailDividendInteractorImpl(
    private val repository: InstrumentRepository,
    private val dispatchers: DispatcherProvider
) : ItemLoader {

    override suspend fun load(instrumentId: String): List<DividendData2> =
        withContext(dispatchers.defaultDispatcher) {
            repository
                .findById(instrumentId)
                .dividendData
        }
}
