package ru.melrano.sberinvestor.market.presentation.stock

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import instrument.view.InstrumentViewState
import inv.util.result.InvestorResult
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest
import ru.melrano.sberinvestor.NavHostActivity
import ru.melrano.sberinvestor.market.view.stock.StockListFragment

/**
 * The stock list (job D3) against the stand-in server (stubs/backend), from the start on a saved
 * session logged in with the PIN: the market tab's stocks card opens the
 * stock list, whose own GraphQL and REST clients ask the server for the stocks (instrumentsShort by
 * the stocks' main types) and their market data (instruments_mdata); it lists the stocks that the
 * server prices, with their last price, and leaves out the stock without a price (VTBR in
 * data.json) and the other instruments. (The rows' views are not checked: the list's layout
 * fmt_instruments_list stacks its views flat, and the list gets no height under Robolectric.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class StockListViewModelTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    /** The visible fragments, at any depth. */
    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** Runs [rounds] turns of the main looper, or with [done] until it holds (30 s at most: CI's cores are slow). */
    private fun idle(rounds: Int, done: (() -> Boolean)? = null) {
        val deadline = System.nanoTime() + 30_000_000_000L
        var turn = 0
        while (if (done == null) turn++ < rounds else !done() && System.nanoTime() < deadline) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
    }

    @Test
    fun theShowcasesStocksCardListsThePricedStocks() {
        val activity = backend.logInWithPin() as NavHostActivity
        // the fingerprint offer that follows the PIN declined, the tabs show
        backend.click(activity, ru.melrano.investor.R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        // the market tab, then the showcase's stocks card
        activity.binding.bottomNavigation.selectedItemId = ru.melrano.investor.R.id.marketGraph
        idle(250) { activity.findViewById<View>(ru.melrano.investor.R.id.stock_layout) != null }
        activity.findViewById<View>(ru.melrano.investor.R.id.stock_layout)!!.performClick()
        idle(20) { fragments(activity.supportFragmentManager).any { it is StockListFragment } }
        val screen = fragments(activity.supportFragmentManager).filterIsInstance<StockListFragment>().single()
        idle(250) { screen.viewModel.results.value is InvestorResult.Success }

        println("Server log: " + backend.server.log())
        val shown = (screen.viewModel.results.value as InvestorResult.Success).data.filterIsInstance<InstrumentViewState>()
        // the stocks that the server prices, by name as the list sorts by default, with their last prices
        assertEquals(listOf("Газпром", "Сбербанк"), shown.map { it.name })
        assertEquals(listOf(BigDecimal("128.40"), BigDecimal("301.50")), shown.map { it.lastPrice })
    }
}
