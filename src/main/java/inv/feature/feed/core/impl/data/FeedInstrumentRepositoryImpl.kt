package inv.feature.feed.core.impl.data

import feed.models.FeedInstrument
import lesson.source.ItemFetcher
import tradestate.TradeStateHolder

/**
 * Загрузка инструментов для отображения в ленте
 */
internal class FeedInstrumentRepositoryImpl(
    private val gqlService: FeedDataSource,
    private val mapper: TradeStateHolder,
) : ItemFetcher {
    /**
     * Загружает инструменты по idшникам
     */
    override suspend fun fetchByIds(ids: List<String>): List<FeedInstrument> {
        if (ids.isEmpty()) {
            return emptyList()
        }

        val items = gqlService.loadItemsByIds(ids)
        val feedItems = ArrayList<FeedInstrument>()

        for (item in items) {
            val ticker = item.ticker ?: continue
            val isin = item.isin ?: continue
            val basicName = item.companyData?.basicName ?: ""
            val logoUrlSmall = item.companyData?.logoUrlSmall
            val marketData = item.marketData
                ?.let {
                    FeedInstrument.MarketData(it.lastPrice, it.currency, it.closePrice, it.bid, it.offer)
                }
                ?: mapper.defaultState

            val classCode = item.classcode ?: ""
            val feedItem = FeedInstrument(
                isin = isin,
                basicName,
                ticker = ticker,
                logoUrlSmall = logoUrlSmall,
                marketData = marketData,
                classCode
            )
            feedItems.add(feedItem)
        }

        return feedItems
    }
}
