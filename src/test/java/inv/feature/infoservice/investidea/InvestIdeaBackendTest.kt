package inv.feature.infoservice.investidea

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import inv.feature.infoservice.welvelio.coreui.adapter.WelveLioAdapter
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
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
import ru.melrano.sberinvestor.NavHostActivity

/**
 * The investment ideas (job K5) from the start against the stand-in server: the market tab's ideas
 * block, that the server's showcase lists, shows the server's ideas in its carousel and has its "all"
 * button; it opens the list of the server's
 * ideas (the two stock ideas: the bond idea is left out by the list's stock filter) with the
 * potential return that the server computed from the target price against the current price (SBER:
 * 360.00 against 301.50), and SBER's row opens the idea with its author, market data and text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class InvestIdeaBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun theMarketsIdeasOpenTheListAndAnIdea() {
        val activity = backend.logInWithPin() as NavHostActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        activity.binding.bottomNavigation.selectedItemId = R.id.marketGraph
        val sber = "Сбербанк: ставка на дивиденды"
        val all = activity.getString(R.string.market_invest_action_button)
        assertTrue(BackendLoginTest.waitFor(activity, { all in BackendLoginTest.texts(activity) }, 20_000))
        // the section's carousel shows the server's ideas
        assertTrue(BackendLoginTest.waitFor(activity, {
            views(activity.window.decorView).any { v -> v is TextView && v.isShown && v.text.toString() == sber }
        }, 20_000))

        clickText(activity, all)
        if (!BackendLoginTest.waitFor(activity, {
            it.contains("WelveLioListFragment") && sber in BackendLoginTest.texts(activity)
        }, 20_000)) error("" + BackendLoginTest.texts(activity) + BackendLoginTest.screens(activity))
        val list = BackendLoginTest.texts(activity)
        println("List: $list")
        // the potential return that the server computed: (360.00 - 301.50) / 301.50 = 19.40%
        assertTrue(list.containsAll(listOf("Топ идей", "19,4%")))
        // the section's row of ideas: the two stock ideas, the bond idea left out
        assertEquals(2, views(activity.window.decorView).filterIsInstance<RecyclerView>().single { it.adapter is WelveLioAdapter }.adapter!!.itemCount)

        clickText(activity, sber)
        val text = "Банк сохраняет высокую рентабельность, дивиденды за год могут превысить 30 ₽ на акцию."
        if (!BackendLoginTest.waitFor(activity, {
            it.contains("WelveLioDetailFragment") && text in BackendLoginTest.texts(activity)
        }, 20_000)) error("" + BackendLoginTest.texts(activity) + BackendLoginTest.screens(activity))
        val detail = BackendLoginTest.texts(activity)
        println("Idea: $detail")
        assertTrue(detail.containsAll(listOf(sber, activity.getString(R.string.invest_idea_detail_author, "Аналитик А"),
            activity.getString(R.string.before, "19.4%"), "360\u00A0₽", "30.06.2027")))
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
