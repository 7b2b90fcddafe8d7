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
import com.apollographql.apollo3.api.Optional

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
        // The keyed queries share one request shape: keys go through Optional.Present into
        // InstrumentRq.instrumentKeys.
        return a_2(apolloClient, InstrumentMarketDataQuery(InstrumentRq(instrumentKeys = Optional.Present(keys)))).c().a()
    }

    /**
     * The interface fixes an ArrayList here, unlike the List taken by its sibling methods.
     */
    override suspend fun getCurrencyMarketRate(keys: ArrayList<InstrumentKeyRq>): CurrencyMarketRateQuery.CurrencyMarketRateData {
        return a_2(apolloClient, CurrencyMarketRateQuery(InstrumentRq(instrumentKeys = Optional.Present(keys)))).c().a()
    }

    override suspend fun getInstrumentsStaticData(keys: List<InstrumentKeyRq>): InstrumentStaticDataQuery.Data {
        return a_2(apolloClient, InstrumentStaticDataQuery(InstrumentRq(instrumentKeys = Optional.Present(keys)))).c().a()
    }
}
