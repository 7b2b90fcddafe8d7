package inv.feature.history.api.presentation.viewmodel

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import app.history.HistoryItemViewState
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.history.api.presentation.adapter.OperationsHistoryListAdapter
import inv.feature.instrument.history.InstrumentHistoryBackendTest
import inv.feature.instrument.history.presentation.InstrumentDetailHistoryFragment
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest.Companion.openLink
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest

/**
 * The operations history (job I1) and the cancel of an active order from it (job F4), against the
 * stand-in server (stubs/backend, HistoryCalls), from the start on a saved session logged in with
 * the PIN: the portfolio's history button opens the history of all accounts; its tabs list the
 * active and the done operations that the server picks from the data file's operations for the
 * socket's request (accounts, types, statuses, the year before now), their sums signed (~ for an
 * order in progress, - for money out, + for money in), and a buy opened shows its
 * details, its execution time among them. The toolbar's filter opens the filter screen (the client
 * has two agreements). The limit order opened and cancelled reaches the server's cancel calls, which
 * end it. An instrument's history whose orders in progress fill exactly one page (40) goes on, when
 * paged on, to the done trades, listed after them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class OperationsHistoryViewModelTest {

    private val backend = PinBackend()

    @After
    fun stop() {
        backend.stop()
        // a test in a sandbox of its own puts in its own key store provider when the app starts
        java.security.Security.removeProvider("AndroidKeyStore")
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The list on the history's tab of this number (0 active, 1 done). */
    private fun list(activity: FragmentActivity, tab: Int): OperationsHistoryListAdapter? =
        fragments(activity.supportFragmentManager).firstOrNull {
            it.javaClass.simpleName == "OperationsHistoryListFragment" && it.isResumed &&
                it.requireArguments().getSerializable("operationType").toString() == listOf("ACTIVE", "DONE")[tab]
        }?.let { it.requireView().findViewById<RecyclerView>(R.id.rv_items)!!.adapter as OperationsHistoryListAdapter }

    private fun pager(activity: FragmentActivity): ViewPager2? =
        fragments(activity.supportFragmentManager).firstNotNullOfOrNull { it.takeIf { it.isResumed }?.view?.findViewById<ViewPager2>(R.id.view_pager) }

    /** The operations that the list on this tab shows, once it shows some. */
    private fun rows(activity: FragmentActivity, tab: Int): List<HistoryItemViewState>? =
        list(activity, tab)?.items?.filterIsInstance<HistoryItemViewState>()?.takeIf { it.isNotEmpty() }

    @Test
    fun thePortfoliosHistoryListsTheServersOperationsFilteredAndOpensOne() {
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        // the portfolio's history button: the active operations of all accounts (the limit order)
        backend.click(activity, R.id.button_history)
        assertEquals(listOf("OP-107"), backend.waitFor { rows(activity, 0) }.map { it.operationId })
        // an order in progress shows its sum as approximate
        assertEquals("~ 2 900 ₽", rows(activity, 0)!!.single().money.text.replace('\u00A0', ' '))

        // the toolbar's filter: with two agreements it opens the filter screen, whose options take
        // the accounts in besides the operation types; back leaves the history as it was
        fragments(activity.supportFragmentManager).first { it.javaClass.simpleName == "HistoryFragment" }.requireView()
            .findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.action_filter, 0)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("HistoryFilterFragment") }, 10_000))
        backend.waitUntil { activity.findViewById<RecyclerView>(R.id.rv_filter_options)?.adapter?.itemCount ?: 0 >= 2 }
        activity.onBackPressedDispatcher.onBackPressed()

        // the done ones, newest first, of both agreements, within the year before now (OP-100 is older)
        backend.waitFor { pager(activity) }.currentItem = 1
        assertEquals(listOf("OP-106", "OP-105", "OP-104", "OP-103", "OP-102", "OP-101"),
            backend.waitFor { rows(activity, 1) }.map { it.operationId })
        // a withdrawal's sum goes out (minus), a deposit's comes in (plus)
        assertEquals(listOf("- 1 000 ₽", "+ 40 000 ₽"), rows(activity, 1)!!.filter { it.operationId in listOf("OP-106", "OP-101") }
            .map { it.money.text.replace('\u00A0', ' ') })

        // the GAZP buy opened: its details as the server sent them
        list(activity, 1)!!.onItemClick(rows(activity, 1)!!.single { it.operationId == "OP-104" })
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("OperationHistoryDetailsFragment") && "Газпром" in BackendLoginTest.texts(activity) }, 10_000))
        val details = BackendLoginTest.texts(activity)
        println("Details: $details")
        assertTrue("GAZP" in details && details.any { it.endsWith("₽") && it.filter(Char::isDigit) == "6250" })
        // executed: when, as the server has it (its time, in the device's zone)
        val operations = backend.server.state.list("operations")
        val executed = OffsetDateTime.parse((0 until operations.length()).map(operations::getJSONObject).single { it.getString("id") == "OP-104" }
            .getString("time")).atZoneSameInstant(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("dd.MM.yyyy, HH:mm"))
        assertEquals(executed, details[details.indexOf(activity.getString(R.string.history_datetime_executed_title)) + 1])

        // job F4: the limit order opened from the active tab and cancelled: the server gives its
        // cancel id, takes the signed cancel and ends the order, which the history then lists as done
        activity.onBackPressedDispatcher.onBackPressed()
        backend.waitFor { pager(activity) }.currentItem = 0
        backend.waitFor { list(activity, 0)?.takeIf { rows(activity, 0) != null } }.onItemClick(rows(activity, 0)!!.single())
        backend.click(activity, R.id.cancel_button)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        backend.waitUntil { "order OP-107 canceled" in backend.server.log() }
        assertTrue(BackendLoginTest.waitFor(activity, { activity.getString(R.string.history_status_cancelling) in BackendLoginTest.texts(activity) }, 10_000))
        activity.onBackPressedDispatcher.onBackPressed()
        backend.waitFor { pager(activity) }.currentItem = 1
        backend.waitUntil { rows(activity, 1)?.firstOrNull()?.operationId == "OP-107" }
    }

    // a sandbox of its own (the config differs): the app's environment keeps the server address that it read first
    @Test
    @Config(instrumentedPackages = ["inv.feature.history"])
    fun anInstrumentsHistoryWithAFullPageOfOrdersInProgressShowsItsDoneTradesAfterThem() {
        // 39 more SBER limit orders in progress, newer than OP-107: exactly one page (40) of them;
        // the done SBER trades are OP-102 and a sell added here
        val operations = backend.server.state.list("operations")
        val order = (0 until operations.length()).map(operations::getJSONObject).single { it.getString("id") == "OP-107" }
        val active = (39 downTo 1).map { "OP-2%02d".format(it) } + "OP-107"
        synchronized(backend.server.state) {
            for (i in 1..39) operations.put(JSONObject(order.toString()).put("id", "OP-2%02d".format(i))
                .put("time", OffsetDateTime.parse(order.getString("time")).plusMinutes(i.toLong()).toString()))
            operations.put(JSONObject(order.toString()).put("id", "OP-150").put("type", "transaction_sell")
                .put("orderType", "market").put("time", "2026-12-01T10:00:00+03:00").put("status", "executed"))
        }
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        // SBER's history tab: the first page is the 40 orders in progress, newest first
        openLink(activity, "brokerapp://asset?main_type=stock_and_dr&ticker=SBER&classcode=TQBR")
        backend.waitFor { InstrumentHistoryBackendTest.find(activity.findViewById(R.id.instrumentTabs)) { it is TextView && it.text == "История" } }.performClick()
        backend.waitUntil { InstrumentHistoryBackendTest.historyRows(activity).size >= 40 }
        assertEquals(active, InstrumentHistoryBackendTest.historyRows(activity).take(40).map { it.operationId })

        // scrolled to its end, the list binds its trailing row, which asks for the next page: the done
        // trades follow the orders in progress
        val list = fragments(activity.supportFragmentManager).first { it is InstrumentDetailHistoryFragment && it.isResumed }
            .requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        backend.waitUntil {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            InstrumentHistoryBackendTest.historyRows(activity).size >= 42
        }
        assertEquals(active + listOf("OP-150", "OP-102"), InstrumentHistoryBackendTest.historyRows(activity).map { it.operationId })
    }
}
