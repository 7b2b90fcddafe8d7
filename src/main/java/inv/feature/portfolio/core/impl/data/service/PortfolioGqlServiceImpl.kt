package inv.feature.portfolio.core.impl.data.service

import app.bond.model.AssetStaticDataQuery
import app.bond.model.CurrencyMarketRateQuery
import app.bond.model.InstrumentMarketDataQuery
import app.bond.model.InstrumentStaticDataQuery
import app.instrument.sync.InstrumentKeyApi
import inv.network.apollo.type.InstrumentKeyRq
import inv.network.apollo.type.InstrumentRq
import app.graphql.context.a_2
import app.graphql.context.b_2
import apollo.json.adapter.r_2

/**
 * None of these calls adds error handling, so whatever the client call throws reaches the caller.
 */
class PortfolioGqlServiceImpl(
    private val apolloClient: b_2,
) : InstrumentKeyApi {

    override suspend fun getAssetStaticData(): AssetStaticDataQuery.AssetStaticDataResult {
        return a_2(apolloClient, AssetStaticDataQuery()).c().a()
    }

    override suspend fun getInstrumentsMarketData(keys: List<InstrumentKeyRq>): InstrumentMarketDataQuery.InstrumentMarketDataData {
        // The keyed queries share one request shape: keys go through r_2.c_2 into
        // InstrumentRq.instrumentKeys.
        return a_2(apolloClient, InstrumentMarketDataQuery(InstrumentRq(instrumentKeys = r_2.c_2(keys)))).c().a()
    }

    /**
     * The interface fixes an ArrayList here, unlike the List taken by its sibling methods.
     */
    override suspend fun getCurrencyMarketRate(keys: ArrayList<InstrumentKeyRq>): CurrencyMarketRateQuery.CurrencyMarketRateData {
        return a_2(apolloClient, CurrencyMarketRateQuery(InstrumentRq(instrumentKeys = r_2.c_2(keys)))).c().a()
    }

    override suspend fun getInstrumentsStaticData(keys: List<InstrumentKeyRq>): InstrumentStaticDataQuery.Data {
        return a_2(apolloClient, InstrumentStaticDataQuery(InstrumentRq(instrumentKeys = r_2.c_2(keys)))).c().a()
    }
}
