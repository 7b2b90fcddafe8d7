package inv.feature.market.search

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import backend.State
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.market.search.impl.presentation.MarketSearchFragment
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest
import inv.feature.instrument.overview.presentation.InstrumentDetailOverviewFragment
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
import ru.pellalor.nova.core.view.search.AppBarSearchView

/**
 * Searching for an instrument (job D2) against the stand-in server (stubs/backend), from the start
 * on a saved session logged in with the PIN: the market tab (its plain screen, the remote config's
 * Market.marketComposite off) opens the search from its search field; a typed query shows the
 * instruments of the search's main types that the server lists (GraphQL instrumentName) whose
 * ticker or name holds it, with their prices (instrumentsStaticData, instruments_mdata), and a
 * query that none holds shows the not-found state. A card opened then shows among the recently
 * watched once the field is cleared.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class MarketSearchBackendTest {

    /** The server of a data file whose remote config turns the composite market screen off, as the app reads it at its start. */
    private val backend = run {
        val data = State.load().data()
        data.getJSONObject("staticConfig").getJSONArray("domains").put(JSONObject().put("name", "Market")
            .put("featureToggles", JSONArray().put(JSONObject().put("name", "marketComposite").put("enabled", false))
                .put(JSONObject().put("name", "searchPreviouslyViewed").put("enabled", true))
                .put(JSONObject().put("name", "searchSuggestions").put("enabled", true))))
        val file = File.createTempFile("data", ".json").apply { deleteOnExit(); writeText(data.toString()) }
        System.setProperty(State.DATA_PROPERTY, file.path)
        try { PinBackend() } finally { System.clearProperty(State.DATA_PROPERTY) }
    }

    @After
    fun stop() = backend.stop()

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The texts that a view shows, at any depth. */
    private fun texts(view: View): List<String> = if (view is ViewGroup) {
        (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    } else {
        listOfNotNull((view as? TextView)?.takeIf { it.isShown }?.text?.toString())
    }

    /** Runs [rounds] turns of the main looper, or with [done] until it holds (30 s at most: CI's cores are slow). */
    private fun idle(rounds: Int, done: (() -> Boolean)? = null) {
        val deadline = System.nanoTime() + 30_000_000_000L
        var turn = 0
        while (if (done == null) turn++ < rounds else !done() && System.nanoTime() < deadline) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
    }

    @Test
    fun aTypedQueryListsTheServersInstrumentsThatHoldIt() {
        val activity = backend.logInWithPin() as NavHostActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        // the market tab, then its search field (focusing it opens the search)
        activity.binding.bottomNavigation.selectedItemId = R.id.marketGraph
        fun searchField() = fragments(activity.supportFragmentManager)
            .filterIsInstance<inv.feature.market.main.presentation.MarketFragment>().firstOrNull()?.view
            ?.findViewById<AppBarSearchView>(R.id.second_search_view)
        idle(250) { searchField() != null }
        searchField()!!.queryEditText.requestFocus()
        idle(20) { fragments(activity.supportFragmentManager).any { it is MarketSearchFragment } }
        val screen = fragments(activity.supportFragmentManager).filterIsInstance<MarketSearchFragment>().single()
        val field = screen.requireView().findViewById<AppBarSearchView>(R.id.search_instruments)!!

        field.queryEditText.setText("S")
        var shown = emptyList<String>()
        idle(400) { shown = texts(screen.requireView()); "ОФЗ 26238" in shown }
        println("Server log: " + backend.server.log())
        // SBER and the bond hold "S", under the stocks' and the bonds' headers, with the server's prices (the bond's
        // 98.50% of its 1000 face value); the dollar's ticker holds it too, but the search asks for no currencies
        assertTrue(shown.toString(), shown.containsAll(listOf("Акции", "Сбербанк", "301,5 ₽", "Облигации", "ОФЗ 26238", "985 ₽")))
        assertTrue(shown.toString(), "Доллар США" !in shown && "Газпром" !in shown)
        // the funds among them are named from the broker's list of its own funds, which the server answers
        backend.waitUntil { backend.server.log().any { it.endsWith("/sber_bpif_android.json -> 200") } }

        field.queryEditText.setText("XYZ")
        val notFound = activity.getString(R.string.search_data_not_found_title)
        idle(400) { shown = texts(screen.requireView()); notFound in shown }
        assertTrue(shown.toString(), notFound in shown)
        assertEquals(false, "Сбербанк" in shown)

        // a card opened goes on the recently watched (the Market switch searchPreviouslyViewed), which
        // the search shows, back on it with its field cleared
        InstrumentDetailMainViewModelTest.openLink(activity, "brokerapp://asset?main_type=stock_and_dr&ticker=SBER&classcode=TQBR")
        idle(0) { fragments(activity.supportFragmentManager).any { it is InstrumentDetailOverviewFragment } }
        activity.onBackPressedDispatcher.onBackPressed()
        idle(0) { screen.isResumed && screen.view?.isShown == true }
        screen.requireView().findViewById<AppBarSearchView>(R.id.search_instruments)!!.queryEditText.setText("")
        // the two lists fill from separate flows: the wait is for both
        idle(0) { shown = texts(screen.requireView()); "Сбербанк" in shown && "XYZ" in shown }
        assertTrue(shown.toString(), "Сбербанк" in shown)
        // and the last query typed (the switch searchSuggestions)
        assertTrue(shown.toString(), "XYZ" in shown)
    }
}
