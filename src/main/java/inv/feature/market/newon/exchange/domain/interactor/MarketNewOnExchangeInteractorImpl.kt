/*
 * Builds the screen's two data sets by fetching raw data and mapping it into MarketNewOnExchange
 * models.
 */
package inv.feature.market.newon.exchange.domain.interactor

import converter.IpoConverter
import converter.OffersConverter
import interactor.NewOnExchangeInteractor
import ipo.repository.IpoRepository
import app.market.icons.MarketNewOnExchange
import domain.feed.ItemsProvider

internal class MarketNewOnExchangeInteractorImpl(
    private val repository: IpoRepository,
    private val offersRepository: ItemsProvider,
    private val ipoConverter: IpoConverter,
    private val offersConverter: OffersConverter
) : NewOnExchangeInteractor {
    /**
     * Suspends while the repository session loads, then maps it through the IPO converter; with no
     * catch here, failures reach the caller.
     */
    override suspend fun getIpoList(): MarketNewOnExchange =
        ipoConverter.convert(repository.getSession())

    /**
     * Works the same way for offers, using the items provider and the offers converter.
     */
    override suspend fun getInitialOffers(): MarketNewOnExchange =
        offersConverter.convert(offersRepository.getItems())
}
