/*
 * Shares portfolio items through one hot flow that replays the latest item to new collectors.
 */
package portfolio.flow

import inv.feature.portfolio.main.composite.common.PortfolioItem
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class PortfolioItemFlow {
    /**
     * tryEmit always succeeds here, since a newer item drops the buffered older one.
     */
    val portfolioItems =
        MutableSharedFlow<PortfolioItem>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val items = portfolioItems
}
