package ru.melrano.sberinvestor.market.presentation.currency

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import inv.coreui.adapter.BaseAdapter
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import instrument.view.InstrumentViewState
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest
import ru.melrano.sberinvestor.NavHostActivity
import ru.melrano.sberinvestor.market.view.currency.CurrencyListFragment
import ru.melrano.sberinvestor.market.view.currency.CurrencyViewPagerFragment

/**
 * Currencies and their rates (job D5) against the stand-in server (stubs/backend), from the start
 * on a saved session logged in with the PIN: the market tab's currencies card opens the currency
 * screen, whose pages list the currency instruments that the server has (instrumentsShort by the
 * currency main type), each on the page of its settlement (T0 today, T1 tomorrow), with the rates
 * that the server gives from their prices (instruments_mdata). The data file's one currency,
 * USD000UTSTOM, settles T1: the today page lists none, the tomorrow tab lists it at 92.15, up 0.38 %
 * on its close. (The list's first row, the settlement help, is the layout fmt_help's DesignHelpView.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class CurrencyListBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** Runs [rounds] turns of the main looper, or with [done] until it holds (30 s at most: CI's cores are slow). */
    private fun idle(rounds: Int, done: (() -> Boolean)? = null) {
        val deadline = System.nanoTime() + 30_000_000_000L
        var turn = 0
        while (if (done == null) turn++ < rounds else !done() && System.nanoTime() < deadline) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
    }

    /** The currencies that the page's list shows (its help row aside), once it has them. */
    private fun shown(activity: NavHostActivity, page: Int): List<InstrumentViewState> {
        lateinit var rows: List<Any?>
        idle(250) {
            val list = fragments(activity.supportFragmentManager).filterIsInstance<CurrencyListFragment>()
                .getOrNull(page)?.view?.findViewById<RecyclerView>(R.id.rv_currencies)
            rows = (list?.adapter as BaseAdapter<*>?)?.items.orEmpty()
            list?.visibility == View.VISIBLE
        }
        return rows.filterIsInstance<InstrumentViewState>()
    }

    @Test
    fun theShowcasesCurrencyCardListsTheCurrenciesWithTheirRates() {
        val activity = backend.logInWithPin() as NavHostActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        // the market tab, then the showcase's currencies card
        activity.binding.bottomNavigation.selectedItemId = R.id.marketGraph
        idle(250) { activity.findViewById<View>(R.id.currency_layout) != null }
        activity.findViewById<View>(R.id.currency_layout)!!.performClick()
        idle(250) { fragments(activity.supportFragmentManager).any { it is CurrencyListFragment } }
        fragments(activity.supportFragmentManager).filterIsInstance<CurrencyViewPagerFragment>().single()

        assertEquals(emptyList<String>(), shown(activity, 0).map { it.ticker })
        activity.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(1)!!.select()
        val tomorrow = shown(activity, 1)
        println("Server log: " + backend.server.log())
        // the rate is the server's price of the instrument, its change the one since the close (91.80)
        assertEquals(listOf("USD000UTSTOM"), tomorrow.map { it.ticker })
        assertEquals(listOf(BigDecimal("92.1500")), tomorrow.map { it.lastPrice })
        assertEquals(listOf(BigDecimal("0.38")), tomorrow.map { it.relativePercent })
    }
}
