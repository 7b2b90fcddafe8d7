package inv.feature.infoservice.sollevel

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest.Companion.openLink
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest
import ru.melrano.sberinvestor.NavHostActivity

/**
 * An analysts' regular selection (job K6) from the start against the stand-in server, on a saved
 * session logged in with the PIN: the link brokerapp://selection?id=leaders opens the selection with
 * its name, its categories' texts, its author and its stocks with the current and target prices and
 * the potential growth that the server computed from the data file's prices; a stock's row opens the
 * stock in the selection with its growth, target price and the category that lists it. Before that,
 * with the Market switches of the thematic selections on, the market tab's thematic section shows the
 * server's thematic selection, whose card opens it with its description, its analyst's comment and
 * the stock that the comment names, at its price. The stock's disclaimer opens the disclaimer screen,
 * which shows its error when the content config names no location for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class SelectionBackendTest {

    private val backend = PinBackend { server ->
        // the thematic selections: their section (new layout) on the market tab, their screen and its REST details
        val domains = server.state.`object`("staticConfig").getJSONArray("domains")
        val toggles = (0 until domains.length()).map(domains::getJSONObject).first { it.getString("name") == "Market" }.getJSONArray("featureToggles")
        listOf("thematicSelections", "newThematicSelections", "thematicSelection", "thematicSelectionV2").forEach { toggles.put(JSONObject().put("name", it).put("enabled", true)) }
        server.state.`object`("market").getJSONArray("sections").put("solleVel.thematic")
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theThematicCardAndTheSelectionLinkShowTheirInstruments() {
        val activity = backend.logInWithPin() as NavHostActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        // the market tab's thematic section lists the server's thematic selection; its card opens
        // the selection's REST details: its description, its analyst's comment with the stock that
        // it names (by ISIN) at the stock's price, and its author
        activity.binding.bottomNavigation.selectedItemId = R.id.marketGraph
        backend.waitUntil { "Дивидендные истории" in BackendLoginTest.texts(activity) }
        clickText(activity, "Дивидендные истории")
        backend.waitUntil { "ThematicSelectionFragment" in backend.fragments(activity) && "Стабильные плательщики" in BackendLoginTest.texts(activity) }
        val thematic = BackendLoginTest.texts(activity)
        println("Thematic: $thematic")
        assertTrue(thematic.containsAll(listOf("Компании, которые делятся прибылью.", "Сбербанк", "301,50\u00A0₽", "Аналитик Б")))

        openLink(activity, "brokerapp://selection?id=leaders")
        if (!BackendLoginTest.waitFor(activity, {
            it.contains("RegularSelectionFragment") && "Газпром" in BackendLoginTest.texts(activity)
        }, 20_000)) error("" + BackendLoginTest.texts(activity) + BackendLoginTest.screens(activity))
        val selection = BackendLoginTest.texts(activity)
        println("Selection: $selection")
        // the name, the categories' texts, and each instrument's price and target price with the
        // potential growth that the server computed: (339.1875 - 301.50) / 301.50 = 12.50%
        assertTrue(selection.containsAll(listOf("Лидеры роста", "Сбербанк", "+12.50%", "301,5\u00A0₽", "339,1875\u00A0₽", "128,4\u00A0₽", "124,548\u00A0₽",
            "автор Аналитик А")))
        val text = selection.joinToString("\n")
        assertTrue(listOf("Банки", "Высокая рентабельность и дивиденды.", "Нефть и газ", "Экспортёры с дешёвой оценкой.").all { it in text })

        clickText(activity, "Газпром")
        if (!BackendLoginTest.waitFor(activity, {
            it.contains("RegularSelectionInstrumentFragment") && "Целевая цена" in BackendLoginTest.texts(activity)
        }, 20_000)) error("" + BackendLoginTest.texts(activity) + BackendLoginTest.screens(activity))
        val instrument = BackendLoginTest.texts(activity)
        println("Instrument: $instrument")
        // GAZP's growth: (124.548 - 128.40) / 128.40 = -3.00%, and the one category that lists it
        assertTrue(instrument.containsAll(listOf("Газпром", "Потенциал роста", "-3.00", "124.548")))
        assertTrue("Экспортёры с дешёвой оценкой." in instrument.joinToString("\n"))
        assertTrue("Банки" !in instrument.joinToString("\n"))

        // its disclaimer opens the disclaimer screen, which shows its error (the content config names no
        // location for the comment's disclaimer) instead of the load's exception reaching the main thread
        clickText(activity, "Не является инвестиционной рекомендацией")
        backend.waitUntil { "DisclaimersFragment" in backend.fragments(activity) &&
            views(activity.window.decorView).any { it.id == R.id.error_container && it.isShown } }
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Clicks the view that shows the text, or the nearest parent that takes clicks. */
    private fun clickText(activity: Activity, text: String) {
        var view: View? = views(activity.window.decorView).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
            ?: error("no '$text' shown")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        requireNotNull(view) { "nothing takes a click on '$text'" }.performClick()
    }
}
