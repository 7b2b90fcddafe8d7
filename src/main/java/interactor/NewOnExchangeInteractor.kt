package interactor

import app.market.icons.MarketNewOnExchange

/**
 * The market screen's "new on the exchange" block: the IPO list and the initial offers, each as
 * a count with icons.
 */
interface NewOnExchangeInteractor {

    suspend fun getIpoList(): MarketNewOnExchange

    suspend fun getInitialOffers(): MarketNewOnExchange
}
