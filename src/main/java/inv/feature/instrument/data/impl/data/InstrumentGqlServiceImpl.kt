/*
 * Wraps an ApolloClient as an InstrumentDataSource: each method builds a filter, runs one Apollo
 * query and returns its data. Most methods put the given keys into an InstrumentRq as
 * Optional.Present; getInstrumentDetail instead converts its request with toApollo. Every call
 * reads dataAssertNoErrors, so a response carrying GraphQL errors or no data throws instead of
 * returning partial results.
 */
package inv.feature.instrument.data.impl.data

import inv.network.apollo.request.InvInstrumentsRq
import inv.network.apollo.type.InstrumentKeyRq
import inv.network.apollo.type.InstrumentRq
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.ApolloCall

internal class InstrumentGqlServiceImpl(
    private val apolloClient: ApolloClient
) : InstrumentDataSource {

    override suspend fun getInstrumentStaticData(keys: List<InstrumentKeyRq>): InstrumentsStaticDataQuery.StaticDataResponse {
        // Optional.Present makes the keys part of the request, so an empty list is sent as an
        // empty list rather than left out.
        val rq = InstrumentRq(keys = Optional.Present(keys))
        return apolloClient.query(InstrumentsStaticDataQuery(rq)).execute().dataAssertNoErrors
    }
    override suspend fun getInstrumentDetail(rq: InvInstrumentsRq): InstrumentDetailQuery.Data {
        return apolloClient.query(InstrumentDetailQuery(rq.toApollo())).execute().dataAssertNoErrors
    }
    /**
     * Filters by instrument main types (the market search's), not instrument keys, unlike getInstrumentStaticData.
     */
    override suspend fun getInstrumentNames(id: List<String>): InstrumentNameQuery.Data {
        val rq = InstrumentRq(instrMainTypes = Optional.Present(id))
        return apolloClient.query(InstrumentNameQuery(rq)).execute().dataAssertNoErrors
    }

    /**
     * This method and getMarketData send the same MarketDataQuery with the same filter, so equal
     * keys give the same result from both.
     */
    override suspend fun getMarketDataByType(keys: List<InstrumentKeyRq>): MarketDataQuery.Data {
        val rq = InstrumentRq(keys = Optional.Present(keys))
        return apolloClient.query(MarketDataQuery(rq)).execute().dataAssertNoErrors
    }
    override suspend fun getMarketData(keys: List<InstrumentKeyRq>): MarketDataQuery.Data {
        val rq = InstrumentRq(keys = Optional.Present(keys))
        return apolloClient.query(MarketDataQuery(rq)).execute().dataAssertNoErrors
    }

}
