package ru.melrano.sberinvestor.market.presentation.stock

import app.coordinator.CoordinatorSource
import app.coordinator.model.AdditionalMessage
import app.coordinator.model.Domain2
import app.coordinator.model.FeatureToggle2
import app.state3.ReadyState
import inv.library.toggles.impl.di.TogglesLibraryImpl
import app.session.SessionManager2
import app.storage4.PreferenceStore
import backend.BackendServer
import backend.Tokens
import inv.feature.auth.cache.impl.di.AuthCacheFeatureImpl
import inv.core.model.Environment
import instrument.view.InstrumentViewState
import inv.util.result.InvestorResult
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest
import ru.melrano.sberinvestor.market.di.MarketStockFeatureApi
import unnamed.CommonUtils2

/**
 * The stock list (job D3) against the stand-in server (stubs/backend): the market stock feature's
 * own GraphQL and REST clients ask the server for the stocks (instrumentsShort by the stocks' main
 * types) and their market data (instruments_mdata); the list shows the stocks that the server
 * prices, with their last price, and leaves out the stock without a price (VTBR in data.json) and
 * the other instruments. It starts as after a login: the session's token stored, the session started.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class StockListViewModelTest {

    private var server: BackendServer? = null

    @After
    fun stopServer() {
        server?.stop()
        System.clearProperty(Environment.HOST_PROPERTY)
        System.clearProperty(Environment.SCHEME_PROPERTY)
    }

    @Test
    fun showsThePricedStocks() {
        server = BackendLoginTest.startServer()
        LauncherStartTest.startOnline()
        val koin = GlobalContext.get()
        // what a login leaves: the session's access token, issued by the server, in the client storage
        CommonUtils2.getOrCreateScope(koin, AuthCacheFeatureImpl).scope.get<PreferenceStore>().accessToken =
            Tokens.access(server!!.state, server!!.state.`object`("client").getString("id"), "device")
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
        for (i in 1..250) {
            ShadowLooper.idleMainLooper()
            val result = viewModel.results.value
            if (result is InvestorResult.Error) throw AssertionError("error: $result")
            if (result is InvestorResult.Success) { shown = result.data.filterIsInstance<InstrumentViewState>(); break }
            Thread.sleep(20)
        }
        println("Server log: " + server!!.log())
        // by name, as the list sorts by default
        assertEquals(listOf("Газпром", "Сбербанк"), shown?.map { it.name })
        assertEquals(listOf(BigDecimal("128.40"), BigDecimal("301.50")), shown?.map { it.lastPrice })
    }
}
