package inv.feature.portfolio.core.impl.data.service.demo

import app.bond.json.DictionariesAdapter
import app.bond.json.InstrumentListAdapter
import app.bond.json.InstrumentsAdapter
import app.bond.json.PayoutListAdapter
import android.content.res.Resources
import androidx.activity.s_2
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import app.coroutines.DispatcherProvider
import com.apollographql.apollo3.ApolloClient
import inv.network.apollo.type.InstrumentKeyRq
import kotlinx.coroutines.withContext
import app.bond.model.AssetStaticDataQuery
import app.bond.model.InstrumentMarketDataQuery
import app.bond.model.InstrumentStaticDataQuery
import com.apollographql.apollo3.api.obj
import ru.melrano.investor.R
import app.instrument.sync.InstrumentKeyApi

/**
 * Offline InstrumentKeyApi. Request keys are ignored, and apolloClient is used only for its
 * customScalarAdapters.
 */
public class DemoPortfolioGqlService(
    private val dispatcher: DispatcherProvider,
    private val resources: Resources,
    private val apolloClient: ApolloClient,
) : InstrumentKeyApi {
    override suspend fun getAssetStaticData(): AssetStaticDataQuery.Data = withContext(dispatcher.ioDispatcher) {
        DictionariesAdapter.instance.obj().fromJson(
            BufferedSourceJsonReader(s_2.o(resources, R.raw.portfolio_core_assets_static_data)),
            apolloClient.customScalarAdapters
        )
    }

    /**
     * Returns the same bundled data whatever keys are passed.
     */
    override suspend fun getInstrumentsMarketData(keys: List<InstrumentKeyRq>): InstrumentMarketDataQuery.Data = withContext(dispatcher.ioDispatcher) {
        InstrumentListAdapter.instance.obj().fromJson(
            BufferedSourceJsonReader(s_2.o(resources, R.raw.portfolio_core_instruments_mdata)),
            apolloClient.customScalarAdapters
        )
    }

    /**
     * The return type is inferred from the adapter, so InstrumentsAdapter must keep producing the
     * type the interface declares.
     */
    override suspend fun getCurrencyMarketRate(keys: ArrayList<InstrumentKeyRq>) = withContext(dispatcher.ioDispatcher) {
        InstrumentsAdapter.instance.obj().fromJson(
            BufferedSourceJsonReader(s_2.o(resources, R.raw.portfolio_core_instruments_mdata)),
            apolloClient.customScalarAdapters
        )
    }

    override suspend fun getInstrumentsStaticData(keys: List<InstrumentKeyRq>): InstrumentStaticDataQuery.Data = withContext(dispatcher.ioDispatcher) {
        // This parses the same resource as the two market-data calls. Edits to that file must stay
        // readable by all three adapters.
        PayoutListAdapter.instance.obj().fromJson(
            BufferedSourceJsonReader(s_2.o(resources, R.raw.portfolio_core_instruments_mdata)),
            apolloClient.customScalarAdapters
        )
    }
}
