/*
 * After a PIN login and opening the card by deep link, the history tab is tapped and its rows are
 * read from the adapter rather than from views. That yields the view states even for rows not laid
 * out. The companion's helpers are `internal` so other tests in the module can reach the same
 * rows. The server log then shows which socket request the tab sent.
 */
package inv.feature.instrument.history

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.history.HistoryItemViewState
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.history.api.presentation.adapter.OperationsHistoryListAdapter
import inv.feature.instrument.history.presentation.InstrumentDetailHistoryFragment
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest.Companion.openLink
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

/**
 * The client's trades in an instrument (job E6), against the stand-in server: after a PIN login
 * SBER's card opens through its link; its history tab asks the socket for the client's operations
 * in SBER alone (all accounts, the trade types, the orders in progress first) and lists the data
 * file's SBER limit order in progress.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class InstrumentHistoryBackendTest {

    /**
     * Created per test instance and stopped after each test.
     */
    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun theHistoryTabListsTheClientsTradesInTheInstrument() {
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))
        openLink(activity, "brokerapp://asset?main_type=stock_and_dr&ticker=SBER&classcode=TQBR")
        // Re-run on each call, so each wait sees the tab strip as it is then.
        val tab = { find(activity.findViewById(R.id.instrumentTabs)) { it is TextView && it.text == "История" } }
        assertTrue(BackendLoginTest.waitFor(activity, { tab() != null }, 20_000))
        tab()!!.performClick()
        ShadowLooper.idleMainLooper()
        val rows = { historyRows(activity) }
        // The orders in progress come first: the SBER limit order.
        assertTrue(BackendLoginTest.waitFor(activity, { rows().isNotEmpty() }, 20_000))
        // Exactly one row must be present, and it must have that operation id.
        assertEquals(listOf("OP-107"), rows().map { it.operationId })
        println("History: " + rows().map { it.operationId } + " " + backend.server.log().filter { it.startsWith("socket portfolio") })
        // `["SBER_TQBR"]` as the whole array means the request names that instrument alone.
        assertTrue(backend.server.log().any { it.startsWith("socket portfolio/operation/get_all") && "\"instrumentIds\":[\"SBER_TQBR\"]" in it })
    }

    companion object {
        /** The rows of the instrument's history tab shown now. */
        internal fun historyRows(activity: FragmentActivity): List<HistoryItemViewState> =
            shown(activity.supportFragmentManager)?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.let { adapter ->
                ((adapter as? OperationsHistoryListAdapter) ?: (adapter as androidx.recyclerview.widget.ConcatAdapter).adapters
                    .filterIsInstance<OperationsHistoryListAdapter>().single()).items.filterIsInstance<HistoryItemViewState>()
            }.orEmpty()

        /**
         * Walks only resumed, visible fragments, descending into each one's child manager until a
         * history fragment is found.
         */
        private fun shown(manager: FragmentManager): Fragment? = manager.fragments
            .filter { it.isResumed && it.isVisible }
            .firstNotNullOfOrNull { if (it is InstrumentDetailHistoryFragment) it else shown(it.childFragmentManager) }

        /**
         * Depth-first preorder search returning the first matching view. A null start gives null.
         */
        internal fun find(view: View?, match: (View) -> Boolean): View? = if (view == null || match(view)) view else
            (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), match) } }
    }
}
