package repository

import kotlinx.coroutines.flow.Flow
import portfoliomodel.ObbeBexEvent

/**
 * The portfolio's margin status source (ObbeBexConfigRepository).
 */
interface MarginTradeRepository {

    /** The margin statuses that the margin-status socket reports, the last one replayed. */
    val configFlow: Flow<ObbeBexEvent>
}
