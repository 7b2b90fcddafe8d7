package inv.feature.instrument.data.impl.data

import inv.network.apollo.request.InvInstrumentsRq
import inv.network.apollo.type.InstrumentRq
import com.apollographql.apollo3.api.Optional

/**
 * Every call issues one query and returns only its data, and the service keeps no state between
 * calls.
 */
internal class InstrumentGqlServiceImpl(
    private val apolloClient: v6.b_2
) : InstrumentDataSource {

    override suspend fun getInstrumentStaticData(tickers: ArrayList<String>): InstrumentsStaticDataQuery.Data {
        val rq = InstrumentRq(tickers = Optional.Present(tickers))
        return v6.a_2(apolloClient, InstrumentsStaticDataQuery(rq)).c().a()
    }
    override suspend fun getInstrumentDetail(rq: InvInstrumentsRq): InstrumentDetailQuery.Data {
        return v6.a_2(apolloClient, InstrumentDetailQuery(rq.toApollo())).c().a()
    }
    /**
     * Filters by instrument ids, not tickers, unlike getInstrumentStaticData.
     */
    override suspend fun getInstrumentNames(id: List<String>): InstrumentNameQuery.Data {
        val rq = InstrumentRq(ids = Optional.Present(id))
        return v6.a_2(apolloClient, InstrumentNameQuery(rq)).c().a()
    }

    /**
     * Sends the list as ids, while getMarketData sends it as tickers, though both use the same
     * MarketDataQuery.
     */
    override suspend fun getMarketDataByType(tickers: ArrayList<String>): MarketDataQuery.Data {
        val rq = InstrumentRq(ids = Optional.Present(tickers))
        return v6.a_2(apolloClient, MarketDataQuery(rq)).c().a()
    }
    override suspend fun getMarketData(tickers: ArrayList<String>): MarketDataQuery.Data {
        val rq = InstrumentRq(tickers = Optional.Present(tickers))
        return v6.a_2(apolloClient, MarketDataQuery(rq)).c().a()
    }

}
