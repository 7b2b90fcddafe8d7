/*
 * Forwards fixed-period keys to whichever paging source is currently assigned: it unwraps the
 * actual key, loads the page, and wraps the next key again with the same period. currentSource
 * must be set before the first load, or Delegates.notNull throws.
 */
package inv.feature.instrument.overview.domain.source

import app.candle.Candle2
import app.chart3.CandlesFixedPageKey
import page.ActualPageKey
import page.Page
import page.PagingSource
import kotlin.properties.Delegates

class DelegationSource(
    val candleSource: CandleSource
) : PagingSource<CandlesFixedPageKey, Candle2> {

    var currentSource: PagingSource<ActualPageKey, Candle2> by Delegates.notNull()

    override suspend fun load(key: CandlesFixedPageKey): Page<CandlesFixedPageKey, Candle2> {
        val page = currentSource.load(key.actualKey)
        // When the inner source returns no next key, the wrapped key is null too, so paging ends
        // here.
        val nextKey = page.nextKey?.let { CandlesFixedPageKey(key.period, it) }
        val items = page.data
        return Page(nextKey, items)
    }

}
