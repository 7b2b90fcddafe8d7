package inv.feature.qualeno.impl.presentation.viewmodel

import inv.feature.qualeno.impl.data.model.Collection
import inv.feature.qualeno.impl.data.model.Instrument
import inv.feature.qualeno.impl.data.model.QualeNoData
import inv.feature.qualeno.impl.data.model.QualeNoResponse
import inv.feature.techcollection.impl.di.QualeNoFeatureImpl
import inv.network.NetResult
import inv.network.api.GqlService
import inv.network.apollo.response.InvInstrumentShort
import inv.network.di.NetworkLibraryApi
import java.lang.reflect.Proxy
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import qualeno.api.QualeNoApi
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * A themed collection (job D7), through the tech collection feature's scope with only the
 * collections HTTP api and the GraphQL service replaced: the collection for the screen's place shows
 * its title and the instruments the server lists for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class QualeNoViewModelTest {

    @Test
    fun theCollectionShowsItsTitleAndInstruments() {
        LauncherStartTest.startOnline()
        val koin = GlobalContext.get()
        CommonUtils2.getOrCreateScope(koin, NetworkLibraryApi).scope.declare(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GqlService::class.java)) { _, method, _ ->
                when (method.name) {
                    "getInvInstruments" -> NetResult.Success("200", listOf(
                        InvInstrumentShort(id = "1", exchange = "MOEX", classcode = "TQBR", ticker = "SBER", name = "Сбербанк",
                            typeName = "common_stock", currency = "RUB", isActiveForTrade = true, isActive = true),
                        InvInstrumentShort(id = "2", exchange = "MOEX", classcode = "TQBR", ticker = "GAZP", name = "Газпром",
                            typeName = "common_stock", currency = "RUB", isActiveForTrade = true, isActive = true)))
                    else -> error("unexpected call ${method.name}")
                }
            } as GqlService)
        val scope = CommonUtils2.getOrCreateScope(koin, QualeNoFeatureImpl).scope
        fun instrument(ticker: String, order: Int, change: String) = Instrument().apply {
            classcode = "TQBR"; instrOrder = order; instrType = "STOCK"; isin = "RU000$ticker"; this.ticker = ticker
            percentChange = BigDecimal(change)
        }
        val asked = mutableListOf<String>()
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(QualeNoApi::class.java)) { _, method, _ ->
            when (method.name) {
                "fetchCollections" -> QualeNoResponse(listOf(Collection().apply {
                    name = "LOW_COST_STOCKS"; id = "MARKET_SCREEN_TECH_COLLECTION_FIRST"; sortOrder = 2
                    data = QualeNoData("Недорогие акции", "Акции дешевле 1000 ₽", null, null, null, null,
                        listOf(instrument("SBER", 1, "1.5"), instrument("GAZP", 2, "-0.7")), null)
                })).also { asked += method.name }
                else -> error("unexpected call ${method.name}")
            }
        } as QualeNoApi)
        val viewModel = scope.get<QualeNoViewModel>()
        viewModel.collectionCode = "MARKET_SCREEN_TECH_COLLECTION_FIRST"

        viewModel.loadQualeNo()
        for (i in 1..200) {
            ShadowLooper.idleMainLooper()
            if (viewModel.collectionData.value != null && viewModel.instrumentsState.value != null) break
            Thread.sleep(20)
        }
        assertEquals(listOf("fetchCollections"), asked)
        assertEquals("Недорогие акции", viewModel.collectionData.value?.title)
        assertEquals(2, viewModel.instrumentsState.value?.size)
    }
}
