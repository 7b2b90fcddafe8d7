/*
 * Runs Apollo GraphQL queries through one injected client to back InstrumentKeyApi. Each method
 * builds one query, awaits execute() and returns dataAssertNoErrors, so a response with GraphQL
 * errors or without data throws instead of returning. The class keeps no state besides the client,
 * so its methods can be called in any order.
 */
package inv.feature.portfolio.core.impl.data.service

import app.bond.model.AssetStaticDataQuery
import app.bond.model.CurrencyMarketRateQuery
import app.bond.model.InstrumentMarketDataQuery
import app.bond.model.InstrumentStaticDataQuery
import app.instrument.sync.InstrumentKeyApi
import inv.network.apollo.type.InstrumentKeyRq
import inv.network.apollo.type.InstrumentRq
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional

class PortfolioGqlServiceImpl(
    private val apolloClient: ApolloClient,
) : InstrumentKeyApi {

    override suspend fun fetchKeyResponse(): AssetStaticDataQuery.AssetStaticDataResult {
        // AssetStaticDataQuery takes no arguments, so every call sends the same request.
        return apolloClient.query(AssetStaticDataQuery()).execute().dataAssertNoErrors
    }

    override suspend fun submitKeys(keys: List<InstrumentKeyRq>): InstrumentMarketDataQuery.InstrumentMarketDataData {
        // The keyed queries share one request shape: keys go through Optional.Present into
        // InstrumentRq.keys.
        return apolloClient.query(InstrumentMarketDataQuery(InstrumentRq(keys = Optional.Present(keys)))).execute().dataAssertNoErrors
    }

    override suspend fun removeKeys(keys: ArrayList<InstrumentKeyRq>): CurrencyMarketRateQuery.CurrencyMarketRateData {
        return apolloClient.query(CurrencyMarketRateQuery(InstrumentRq(keys = Optional.Present(keys)))).execute().dataAssertNoErrors
    }

    override suspend fun syncKeys(keys: List<InstrumentKeyRq>): InstrumentStaticDataQuery.Data {
        // Optional.Present sends the keys field even for an empty list, whereas Optional.Absent
        // would leave it out of the request.
        return apolloClient.query(InstrumentStaticDataQuery(InstrumentRq(keys = Optional.Present(keys)))).execute().dataAssertNoErrors
    }
}
