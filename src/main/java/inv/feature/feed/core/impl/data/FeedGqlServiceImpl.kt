package inv.feature.feed.core.impl.data

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import inv.network.apollo.type.InstrumentRq

/**
 * Загрузка данных инструментов для ленты через GraphQL
 */
internal class FeedGqlServiceImpl(private val apolloClient: ApolloClient) : FeedDataSource {
    private val instrumentTypes = Optional.Present(listOf("stock_and_dr", "foreign_stock"))

    private val regions = Optional.Present(listOf("", ""))

    override suspend fun loadItemsByIds(tickers: List<String>): List<InstrumentStaticAndMarketQuery.Instrument2> {
        val args = InstrumentRq(isin = Optional.Present(tickers), instrMainTypes = instrumentTypes)
        val query = InstrumentStaticAndMarketQuery(args)
        val response = apolloClient.query(query).execute()
        val instruments = response.dataAssertNoErrors.instruments ?: emptyList()
        return instruments.filterNotNull()
    }

    override suspend fun loadSettings(): InstrumentIssuerAndSectorQuery.Data? {
        val args = InstrumentRq(instrMainTypes = instrumentTypes)
        val query = InstrumentIssuerAndSectorQuery(args)
        val response = apolloClient.query(query).execute()
        return response.dataAssertNoErrors
    }
}
