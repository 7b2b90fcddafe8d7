package ru.melrano.sberinvestor.market.presentation.stock

import app.coordinator.CoordinatorSource
import app.coordinator.model.AdditionalMessage
import app.coordinator.model.Domain2
import app.coordinator.model.FeatureToggle2
import app.state3.ReadyState
import inv.library.toggles.impl.di.TogglesLibraryImpl
import app.keys.StringKey
import app.session.SessionManager2
import cache.timeout.KeyedCache
import instrument.view.InstrumentViewState
import inv.network.NetResult
import inv.network.WebServiceFactory
import inv.network.api.GqlService
import inv.network.api.WebService
import inv.network.api.WebServiceExecutor
import inv.network.apollo.response.InvInstrumentShort
import inv.network.di.NetworkLibraryApi
import inv.network.entity.InvWrapper
import inv.network.entity.instrument.InstrumentData
import inv.network.entity.instrument.InstrumentKey
import inv.network.entity.instrument.InstrumentList
import inv.network.entity.instrument.InstrumentValue
import inv.util.result.InvestorResult
import java.lang.reflect.Proxy
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.Response
import ru.melrano.sberinvestor.LauncherStartTest
import ru.melrano.sberinvestor.market.di.MarketStockFeatureApi
import unnamed.CommonUtils2

/**
 * The stock list (job D3), through the market stock feature's scope with only the GraphQL service
 * and the REST web service replaced: of the stocks the dictionary names, the list shows those the
 * market data prices, with their price.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class StockListViewModelTest {

    @Test
    fun showsThePricedStocks() {
        LauncherStartTest.startOnline()
        val koin = GlobalContext.get()
        val network = CommonUtils2.getOrCreateScope(koin, NetworkLibraryApi).scope
        network.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GqlService::class.java)) { _, method, _ ->
            when (method.name) {
                "getInvInstruments" -> NetResult.Success("200", listOf(
                    InvInstrumentShort(id = "1", exchange = "MOEX", classcode = "TQBR", ticker = "SBER", name = "Сбербанк",
                        typeName = "common_stock", currency = "RUB", isActiveForTrade = true, isActive = true),
                    InvInstrumentShort(id = "2", exchange = "MOEX", classcode = "TQBR", ticker = "GAZP", name = "Газпром",
                        typeName = "common_stock", currency = "RUB", isActiveForTrade = true, isActive = true)))
                else -> error("unexpected call ${method.name}")
            }
        } as GqlService)
        val webService = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebService::class.java)) { _, method, _ ->
            when (method.name) {
                "getInstrumentData" -> Response.success(InvWrapper(InstrumentList(listOf(
                    InstrumentData(InstrumentKey("TQBR", "MOEX", "SBER"), InstrumentValue(lastPrice = BigDecimal("250"), currency = "RUB")),
                    InstrumentData(InstrumentKey("TQBR", "MOEX", "GAZP"), InstrumentValue(currency = "RUB")))), 0.1))
                else -> error("unexpected call ${method.name}")
            }
        } as WebService
        network.declare(WebServiceExecutor(webService, network.get<WebServiceFactory>().createWebSocketService(), network.get(),
            network.get<KeyedCache<String>>(StringKey("promo_preview_response_runtime_cache")), network.get()))
        // the remote config as the server sends it: the new authorization is on; the user has signed in
        val toggles = CommonUtils2.getOrCreateScope(koin, TogglesLibraryImpl).scope
        toggles.get<CoordinatorSource>().update(listOf(Domain2("Auth",
            mapOf("newAuthorization" to FeatureToggle2("newAuthorization", true, emptyMap())), emptyMap())),
            AdditionalMessage("", "", ""), false)
        toggles.get<ReadyState>().ready = true
        val scope = CommonUtils2.getOrCreateScope(koin, MarketStockFeatureApi).scope
        // the session starts as a login's success starts it
        scope.get<SessionManager2>().pause()
        val viewModel = scope.get<StockListViewModel>()

        viewModel.load()
        var shown: List<InstrumentViewState>? = null
        for (i in 1..150) {
            ShadowLooper.idleMainLooper()
            val result = viewModel.results.value
            if (result is InvestorResult.Error) throw AssertionError("error: $result")
            if (result is InvestorResult.Success) { shown = result.data.filterIsInstance<InstrumentViewState>(); break }
            Thread.sleep(20)
        }
        assertEquals(listOf("Сбербанк"), shown?.map { it.name })
        assertEquals(0, BigDecimal("250").compareTo(shown?.single()?.lastPrice))
    }
}
