package ru.melrano.sberinvestor.market.presentation.stock

import backend.BackendServer
import backend.Tokens
import inv.feature.auth.cache.impl.di.AuthCacheFeatureImpl
import inv.core.model.Environment
import instrument.view.InstrumentViewState
import inv.util.result.InvestorResult
import java.math.BigDecimal
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.junit.AfterClass
import ru.melrano.sberinvestor.market.view.stock.StockListFragment
import org.junit.BeforeClass
import app.storage3.KeyValueStore
import inv.library.auth.api.domain.interactor.SessionInteractor
import inv.library.auth.impl.di.AuthLibraryImpl
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import ru.melrano.sberinvestor.NavHostActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * The stock list (job D3) against the stand-in server (stubs/backend), from the start as after a
 * login (the session's token stored, the session started): the market tab's stocks card opens the
 * stock list, whose own GraphQL and REST clients ask the server for the stocks (instrumentsShort by
 * the stocks' main types) and their market data (instruments_mdata); it lists the stocks that the
 * server prices, with their last price, and leaves out the stock without a price (VTBR in
 * data.json) and the other instruments. (The rows' views are not checked: the list's layout
 * fmt_instruments_list stacks its views flat, and the list gets no height under Robolectric.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class StockListViewModelTest {

    companion object {
        /** The stand-in server that the app is pointed at before any test starts it (the app keeps its endpoints). */
        lateinit var server: BackendServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = BackendLoginTest.startServer()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
            System.clearProperty(Environment.HOST_PROPERTY)
            System.clearProperty(Environment.SCHEME_PROPERTY)
        }
    }

    /** The visible fragments, at any depth. */
    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun idle(rounds: Int, done: () -> Boolean = { false }) {
        repeat(rounds) { if (!done()) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
    }

    @Test
    fun theShowcasesStocksCardListsThePricedStocks() {
        LauncherStartTest.startOnline()
        val koin = GlobalContext.get()
        // what a login leaves: the session's token, issued by the server, in the client storage
        CommonUtils2.getOrCreateScope(koin, AuthCacheFeatureImpl).scope.get<KeyValueStore>()
            .setAccessToken(Tokens.access(server.state, server.state.`object`("client").getString("id"), "device"))
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(NavHostActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        idle(20)
        // what a login's PIN step starts: the client's session and the app's session state
        CommonUtils2.getOrCreateScope(koin, AuthLibraryImpl).scope.get<SessionInteractor>().onStart { }
        activity.navHostViewModel.sessionManager.pause()
        idle(100)

        // the market tab, then the showcase's stocks card
        activity.binding.bottomNavigation.selectedItemId = ru.melrano.investor.R.id.marketGraph
        idle(250) { activity.findViewById<View>(ru.melrano.investor.R.id.stock_layout) != null }
        activity.findViewById<View>(ru.melrano.investor.R.id.stock_layout)!!.performClick()
        idle(20)
        val screen = fragments(activity.supportFragmentManager).filterIsInstance<StockListFragment>().single()
        idle(250) { screen.viewModel.results.value is InvestorResult.Success }

        println("Server log: " + server.log())
        val shown = (screen.viewModel.results.value as InvestorResult.Success).data.filterIsInstance<InstrumentViewState>()
        // the stocks that the server prices, by name as the list sorts by default, with their last prices
        assertEquals(listOf("Газпром", "Сбербанк"), shown.map { it.name })
        assertEquals(listOf(BigDecimal("128.40"), BigDecimal("301.50")), shown.map { it.lastPrice })
    }
}
