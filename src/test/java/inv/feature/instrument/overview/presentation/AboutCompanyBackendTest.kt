package inv.feature.instrument.overview.presentation

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import inv.charts.charts.BarChart
import inv.charts.component.LimitLine
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.infoservice.finindicators.instrument.presentation.fragment.FinancialIndicatorsPeriodsFragment
import inv.feature.infoservice.finindicators.instrument.presentation.fragment.InstrumentActualIndicatorsFragment
import inv.feature.instrument.main.presentation.InstrumentDetailMainFragment
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest.Companion.openLink
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest

/**
 * The issuer (job E7), against the stand-in server: SBER's card, opened through its link after a
 * PIN login, shows its issuer's card; a tap opens the about-company page with the profile that the
 * server sends for SBER's issuer (its summary and titled block, the analysts, the sector and country
 * as tags). The card's financial indicators tab (the server says SBER has indicators) lists each
 * indicator's latest reported value, not the forecast, with the growth that the server works out
 * from the previous year, and the analysts; a tap on one opens its periods, each year and its growth.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class AboutCompanyBackendTest {

    // SBER's indicators: the data file gives none (a tab more moves the card's other pages).
    private val backend = PinBackend { server ->
        server.state.list("instruments").getJSONObject(0).put("indicators", JSONObject("""{"source": "SIR", "analysts": ["Аналитик А"],
            "sections": [{"section": "finance", "name": "Финансовые показатели", "indicators": [
              {"code": "netIncome", "name": "Чистая прибыль", "type": "billion", "values": {"2022": "1270", "2023": "1508", "2024E": "1580"}},
              {"code": "roe", "name": "Рентабельность капитала", "type": "percent", "values": {"2022": "24.2", "2023": "25.3", "2024E": "26.0"}}]}]}"""))
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theIssuersProfileAndIndicatorsShowWhatTheServerSent() {
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))
        openLink(activity, "brokerapp://asset?main_type=stock_and_dr&ticker=SBER&classcode=TQBR")

        var card: View? = null
        val cardShown = BackendLoginTest.waitFor(activity, {
            card = shown<InstrumentDetailOverviewFragment>(activity.supportFragmentManager)?.view?.findViewById(R.id.aboutCompany)
            card?.isShown == true
        }, 20_000)
        println("Card: " + BackendLoginTest.screens(activity) + BackendLoginTest.texts(activity))
        assertTrue(cardShown)
        // The price's change since the day's close, labelled with the chart's period.
        backend.waitUntil { "+3,5 ₽ (1,17%) за день" in BackendLoginTest.texts(activity) }
        card!!.performClick()
        val profileShown = BackendLoginTest.waitFor(activity, {
            it.contains("AboutCompanyFragment") && BackendLoginTest.texts(activity).any { t -> "Крупнейший банк России" in t }
        }, 20_000)
        println("About: " + BackendLoginTest.texts(activity))
        assertTrue(profileShown)
        val about = BackendLoginTest.texts(activity)
        // The summary, then the titled block; the analysts; the issuer's country and sector as tags.
        assertTrue(about.any { "Крупнейший банк России" in it && "Бизнес" in it && "Банк обслуживает более 100 млн частных" in it })
        assertTrue(about.containsAll(listOf("Аналитик А, Аналитик Б", "Россия", "Финансы")))
        assertTrue(backend.server.log().none { "graphql" in it && !it.endsWith("-> 200") })

        activity.onBackPressedDispatcher.onBackPressed()
        var tab: View? = null
        val tabShown = BackendLoginTest.waitFor(activity, {
            tab = shown<InstrumentDetailMainFragment>(activity.supportFragmentManager)?.view?.let { root ->
                chips(root).firstOrNull { c -> c.text.toString() == "Показатели" }
            }
            tab?.isShown == true
        }, 20_000)
        assertTrue(tabShown)
        tab!!.performClick()
        val indicators = { shown<InstrumentActualIndicatorsFragment>(activity.supportFragmentManager)?.view?.let { texts(it) }.orEmpty() }
        val indicatorsShown = BackendLoginTest.waitFor(activity, { indicators().contains("Рентабельность капитала") }, 20_000)
        println("Indicators: " + indicators())
        assertTrue(indicatorsShown)
        // Each indicator's 2023 value (not 2024's forecast) with its growth from 2022, then the analysts.
        assertEquals(listOf("Финансовые показатели", "Чистая прибыль", "1,508", "+18.7% за период",
            "Рентабельность капитала", "25.3%", "+4.5% за период"), indicators().take(7))
        assertTrue(indicators()[7].startsWith("Аналитик А"))

        // A tap on an indicator opens the periods: a tab an indicator, and the page of the one tapped with
        // each year that the server sent, newest first (the forecast marked), and its growth.
        val row = shown<InstrumentActualIndicatorsFragment>(activity.supportFragmentManager)!!.requireView()
            .let { root -> textViews(root).first { it.text.toString() == "Рентабельность капитала" } }
        generateSequence(row as View) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        val periods = { shown<FinancialIndicatorsPeriodsFragment>(activity.supportFragmentManager)?.view?.let { texts(it) }.orEmpty() }
        backend.waitUntil { "2022" in periods() }
        println("Periods: " + periods())
        assertEquals(listOf("Финансовые показатели", "Чистая прибыль", "Рентабельность капитала",
            "2024", "Прогноз", "26%", "—", "2023", "25.3%", "+4.5%", "2022", "24.2%", "—"), periods())

        // the page's chart bound again, as a refresh does, keeps one set of limit lines (at 26 and 24.2)
        fun chart(view: View): BarChart? = view as? BarChart ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { chart(group.getChildAt(it)) } }
        val bars = chart(shown<FinancialIndicatorsPeriodsFragment>(activity.supportFragmentManager)!!.requireView())!!
        val list = bars.parent as RecyclerView
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        adapter.onBindViewHolder(list.getChildViewHolder(bars), list.getChildAdapterPosition(bars))
        assertEquals(listOf(26f, 24.2f), bars.axisRight.limitLines.map { (it as LimitLine).limit })
    }

    private fun texts(view: View): List<String> = if (!view.isShown) emptyList() else
        (if (view is TextView && view.text.isNotEmpty()) listOf(view.text.toString()) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } } ?: emptyList())

    private fun textViews(view: View): List<TextView> = if (view is TextView) listOf(view) else
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { textViews(group.getChildAt(it)) } }.orEmpty()

    private fun chips(view: View): List<Chip> = if (view is Chip) listOf(view) else
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { chips(group.getChildAt(it)) } }.orEmpty()

    private inline fun <reified T : Fragment> shown(manager: FragmentManager): T? = shown(manager) { it is T } as T?

    private fun shown(manager: FragmentManager, match: (Fragment) -> Boolean): Fragment? = manager.fragments
        .filter { it.isResumed && it.isVisible }
        .firstNotNullOfOrNull { if (match(it)) it else shown(it.childFragmentManager, match) }
}
