package inv.feature.infoservice.sollevel

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.chip.Chip
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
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
import ru.melrano.sberinvestor.NavHostActivity

/**
 * The analysts' regular selections as categories (job K6) from the start against the stand-in
 * server: with the Market switch categorySelection on, the link brokerapp://selection?id=bluechips
 * opens the category screen with a chip and a page for each of the server's regular stock
 * selections, by display priority, on the linked one; a chip turns the pager to its selection.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class SelectionCategoryBackendTest {

    private val backend = PinBackend { server ->
        val domains = server.state.`object`("staticConfig").getJSONArray("domains")
        (0 until domains.length()).map(domains::getJSONObject).first { it.getString("name") == "Market" }
            .getJSONArray("featureToggles").put(JSONObject().put("name", "categorySelection").put("enabled", true))
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theSelectionLinkOpensTheCategoriesAndAChipTurnsThePage() {
        val activity = backend.logInWithPin() as NavHostActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        openLink(activity, "brokerapp://selection?id=bluechips")
        val pager = backend.waitFor {
            activity.window.decorView.findViewById<ViewPager2>(R.id.detail_view_pager)?.takeIf { "RegularSelectionCategoryFragment" in backend.fragments(activity) && it.isShown }
        }
        val tabs = activity.window.decorView.findViewById<ViewGroup>(R.id.tabs)!!
        val pages = pager.getChildAt(0) as RecyclerView
        fun page(position: Int) = pages.findViewHolderForAdapterPosition(position)?.itemView?.let(::texts).orEmpty()
        backend.waitUntil { tabs.childCount == 2 && "Газпром" in page(0) && "Сбербанк" in page(1) }
        println("Pages: " + page(0) + " | " + page(1))
        // a chip and a page for each regular selection, by priority; the linked one (second) is open
        assertEquals(listOf("Лидеры роста", "Голубые фишки"), (0 until 2).map { (tabs.getChildAt(it) as Chip).text.toString() })
        assertEquals(1, pager.currentItem)
        assertTrue((tabs.getChildAt(1) as Chip).isChecked)
        // each page lists its selection's stocks with the growth that the server computed: SBER's
        // +12.50% as +12.5, GAZP's -3.00% hidden as a dash (non-positive stock values are not shown)
        assertTrue(page(0).containsAll(listOf("Сбербанк", "+12.5", "Газпром", "—")))
        assertEquals(listOf("Сбербанк", "+12.5"), page(1).filter { it == "Сбербанк" || it.startsWith("+") || it == "Газпром" })

        // a chip turns the pager, and the page change checks the chip
        tabs.getChildAt(0).performClick()
        backend.waitUntil { pager.currentItem == 0 && (tabs.getChildAt(0) as Chip).isChecked && !(tabs.getChildAt(1) as Chip).isChecked }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { view.isShown && it.isNotEmpty() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
