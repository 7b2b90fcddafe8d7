/*
 * Answers instrument-key requests from bundled raw JSON resources instead of the network, decoding
 * each file with a generated Apollo adapter on the IO dispatcher. The ApolloClient is used only
 * for its custom scalar adapters, so custom scalar types decode as they would in a real response.
 * The key arguments are ignored, and the three key methods all read the same instruments resource,
 * each through a different adapter and result type.
 */
package inv.feature.portfolio.core.impl.data.service.demo

import app.bond.json.DictionariesAdapter
import app.bond.json.InstrumentListAdapter
import app.bond.json.InstrumentsAdapter
import app.bond.json.PayoutListAdapter
import android.content.res.Resources
import okio.buffer
import okio.source
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import app.coroutines.DispatcherProvider
import com.apollographql.apollo3.ApolloClient
import inv.network.apollo.type.InstrumentKeyRq
import kotlinx.coroutines.withContext
import app.bond.model.AssetStaticDataQuery
import app.bond.model.InstrumentMarketDataQuery
import app.bond.model.InstrumentStaticDataQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import app.bond.model.CurrencyMarketRateQuery
import ru.melrano.investor.R
import app.instrument.sync.InstrumentKeyApi

public class DemoPortfolioGqlService(
    private val dispatcher: DispatcherProvider,
    private val resources: Resources,
    private val apolloClient: ApolloClient,
) : InstrumentKeyApi {
    /**
     * obj() adapts the cast adapter to read a whole JSON object from the reader, and use closes
     * the reader and its resource stream after parsing or on failure.
     */
    override suspend fun fetchKeyResponse(): AssetStaticDataQuery.AssetStaticDataResult = withContext(dispatcher.ioDispatcher) {
        BufferedSourceJsonReader(resources.openRawResource(R.raw.portfolio_core_assets_static_data).source().buffer()).use { reader ->
            (DictionariesAdapter.instance as Adapter<AssetStaticDataQuery.AssetStaticDataResult>).obj().fromJson(
                reader,
                apolloClient.customScalarAdapters
            )
        }
    }

    override suspend fun submitKeys(keys: List<InstrumentKeyRq>): InstrumentMarketDataQuery.InstrumentMarketDataData = withContext(dispatcher.ioDispatcher) {
        BufferedSourceJsonReader(resources.openRawResource(R.raw.portfolio_core_instruments_mdata).source().buffer()).use { reader ->
            (InstrumentListAdapter.instance as Adapter<InstrumentMarketDataQuery.InstrumentMarketDataData>).obj().fromJson(
                reader,
                apolloClient.customScalarAdapters
            )
        }
    }

    /**
     * The return type is inferred from the parse expression, so this method yields currency market
     * rate data decoded from the instruments resource.
     */
    override suspend fun removeKeys(keys: ArrayList<InstrumentKeyRq>) = withContext(dispatcher.ioDispatcher) {
        BufferedSourceJsonReader(resources.openRawResource(R.raw.portfolio_core_instruments_mdata).source().buffer()).use { reader ->
            (InstrumentsAdapter.instance as Adapter<CurrencyMarketRateQuery.CurrencyMarketRateData>).obj().fromJson(
                reader,
                apolloClient.customScalarAdapters
            )
        }
    }

    /**
     * Unlike submitKeys, the same resource is read here through the payout list adapter and
     * returned as instrument static data.
     */
    override suspend fun syncKeys(keys: List<InstrumentKeyRq>): InstrumentStaticDataQuery.Data = withContext(dispatcher.ioDispatcher) {
        BufferedSourceJsonReader(resources.openRawResource(R.raw.portfolio_core_instruments_mdata).source().buffer()).use { reader ->
            (PayoutListAdapter.instance as Adapter<InstrumentStaticDataQuery.Data>).obj().fromJson(
                reader,
                apolloClient.customScalarAdapters
            )
        }
    }
}
