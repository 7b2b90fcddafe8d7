package inv.feature.instrument.dividend

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.instrument.core.ui.CalendarPaymentView
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest.Companion.openLink
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * A share's dividends (job E5), against the stand-in server: after a PIN login SBER's card opens
 * through its link and its dividends tab lists the data file's 19 SBER dividends, newest first,
 * each with its amount; the yield row shows the coming dividend's yield, which the server works
 * out from the price (34.84 / 301.50 = 11.56 %). The list shows ten from five before the coming
 * one, whose row alone is labelled the closest payment; the label above it counts the later one
 * (the next pays) and the label below it the eight older ones, and each, tapped, shows them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class InstrumentDividendBackendTest {

    // The static config's Instrument switch instrumentDividends shows the card's dividends tab.
    private val backend = PinBackend { server ->
        val domains = server.state.`object`("staticConfig").getJSONArray("domains")
        (0 until domains.length()).map { domains.getJSONObject(it) }.first { it.getString("name") == "Instrument" }
            .getJSONArray("featureToggles").put(JSONObject("""{"name": "instrumentDividends", "enabled": true}"""))
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theSharesDividendsTabListsTheServersDividends() {
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))
        openLink(activity, "brokerapp://asset?main_type=stock_and_dr&ticker=SBER&classcode=TQBR")
        val tab = { find(activity.findViewById(R.id.instrumentTabs)) { it is TextView && it.text == "Дивиденды" } }
        backend.waitUntil { tab() != null }
        tab()!!.performClick()
        ShadowLooper.idleMainLooper()
        val page = { shown(activity.supportFragmentManager)?.view }
        val texts = { page()?.let { texts(it) }.orEmpty().map { it.replace('\u00a0', ' ') } }
        backend.waitUntil { "20.07.2027" in texts() }
        println("Dividends: " + texts())
        assertTrue(texts().containsAll(listOf("11,56 %", "18.07.2032", "17.07.2026", "11.05.2023", "36,1 ₽")) && texts().any { it.startsWith("8 выплат") })
        assertEquals(2, texts().count { it == "34,84 ₽" })
        assertFalse("18.07.2033" in texts() || "12.05.2021" in texts())
        assertEquals(listOf("20.07.2027"), rows(page()!!).filter { "Ближайшая выплата" in texts(it) }.map { it.binding.tvDate.text.toString() })
        // The label above the list counts the later one of the seven coming dividends and, tapped, shows it.
        assertEquals("1 выплата", page()!!.findViewById<TextView>(R.id.tv_prefix)!!.text.toString())
        page()!!.findViewById<View>(R.id.tv_prefix)!!.performClick()
        backend.waitUntil { "18.07.2033" in texts() }
        assertTrue("42 ₽" in texts())
        // The label under the list shows the older dividends as well.
        page()!!.findViewById<View>(R.id.tv_postfix)!!.performClick()
        backend.waitUntil { "17.06.2014" in texts() }
        assertTrue(texts().containsAll(listOf("14.06.2016", "15.06.2015", "3,2 ₽")))
    }

    private fun shown(manager: FragmentManager): Fragment? = manager.fragments
        .filter { it.isResumed && it.isVisible }
        .firstNotNullOfOrNull { if (it.javaClass.simpleName == "InstrumentDetailDividendFragment") it else shown(it.childFragmentManager) }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun rows(view: View): List<CalendarPaymentView> = when (view) {
        is CalendarPaymentView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(view: View?, match: (View) -> Boolean): View? = if (view == null || match(view)) view else
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), match) } }
}
