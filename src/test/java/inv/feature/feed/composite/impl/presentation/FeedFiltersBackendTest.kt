package inv.feature.feed.composite.impl.presentation

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.chip.Chip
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
 * The news feed filtered (job K3) against the stand-in server (stubs/backend): after a login with
 * the PIN on a saved session, the news tab's filters button opens the filters screen with the
 * server's sectors and instrument types; the Финансы sector picked shows checked in the list, and
 * accepted, the feed shows the server's publications about that sector's issuers alone, under the
 * filter's chip; the filters opened again and reset, accepted, bring back the unfiltered feed, its
 * oldest publication on the second page of two. The
 * filtered-feed link of the stock type and two days shows the server's stock publications of
 * those days under the type's name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class FeedFiltersBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    /** The texts that show under a view, at any depth. */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The view of the screen of this class that shows. */
    private inline fun <reified T : Fragment> shown(activity: NavHostActivity): View? =
        fragments(activity.supportFragmentManager).filterIsInstance<T>().firstOrNull { it.isVisible }?.view

    private fun chips(view: View): List<Chip> = when (view) {
        is Chip -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { chips(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun open(activity: NavHostActivity, link: Intent) =
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, Intent(link).setPackage(activity.packageName))

    @Test
    fun aPickedSectorFiltersTheFeedAndTheFilteredFeedLinkItsTypeAndDays() {
        // pages of two: the oldest publication (Газпром's) comes with the feed's second page
        backend.server.state.`object`("news").put("pageSize", 2)
        val activity = backend.logInWithPin() as NavHostActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))
        activity.binding.bottomNavigation.selectedItemId = R.id.news_graph
        val feed = backend.waitFor { shown<FeedFragment>(activity)?.takeIf { "Газпром утвердил инвестиционную программу" in texts(it) } }
        val news = listOf("Минфин разместил ОФЗ 26238", "Сбербанк отчитался о прибыли за ноябрь", "Газпром утвердил инвестиционную программу")
        assertTrue(texts(feed).toString(), texts(feed).containsAll(news))
        assertEquals(2, backend.server.log().count { it.startsWith("POST /newsfeed-api/public/v1/screens/feed ") })

        // the feed's filters button opens its link: the filters screen with the server's filters
        feed.findViewById<View>(R.id.ixre_tra_button)!!.performClick()
        val filters = backend.waitFor { shown<FiltersFragment>(activity)?.takeIf { chips(it).size == 4 } }
        assertEquals(listOf("Финансы", "Энергетика", "Акции", "Облигации"), chips(filters).map { it.text.toString() })
        assertTrue(texts(filters).toString(), texts(filters).containsAll(listOf("Фильтры", "Сектор", "Тип инструмента")))

        // Финансы picked and accepted: the feed asks the server with it and shows SBER's news alone
        chips(filters).first { it.text.toString() == "Финансы" }.performClick()
        // the list shows again under the accept button, with Финансы checked alone
        val checked = backend.waitFor {
            chips(filters).takeIf { it.size == 4 && it.all { chip -> chip.isShown && chip.height > 0 } }?.filter { it.isChecked }
        }
        assertEquals(listOf("Финансы"), checked.map { it.text.toString() })
        backend.click(activity, R.id.button_accept)
        val filtered = backend.waitFor {
            shown<FeedFragment>(activity)?.let(::texts)?.takeIf { "Газпром утвердил инвестиционную программу" !in it && "Финансы" in it }
        }
        assertTrue(filtered.toString(), filtered.containsAll(listOf("Минфин разместил ОФЗ 26238", "Сбербанк отчитался о прибыли за ноябрь")))

        // opened again, Финансы shows checked; its reset, accepted, asks the feed with no filter: all its news again
        shown<FeedFragment>(activity)!!.findViewById<View>(R.id.ixre_tra_button)!!.performClick()
        val again = backend.waitFor { shown<FiltersFragment>(activity)?.takeIf { chips(it).any { chip -> chip.isChecked && chip.isShown } } }
        backend.waitFor { again.findViewById<View>(R.id.button_clear)?.takeIf { it.isShown } }.performClick()
        backend.waitUntil { chips(again).none { it.isChecked } }
        backend.waitFor { again.findViewById<View>(R.id.button_accept)?.takeIf { it.isShown } }.performClick()
        val all = backend.waitFor { shown<FeedFragment>(activity)?.let(::texts)?.takeIf { "Газпром утвердил инвестиционную программу" in it } }
        assertTrue(all.toString(), "Финансы" !in all && all.containsAll(news))

        // the filtered feed of stocks, 16 and 17 December: SBER's and GAZP's news of those days
        open(activity, Intent(Intent.ACTION_VIEW, Uri.parse(
            "brokerapp://newsfeed/filteredFeed?category=type&value=STOCK&from=feed&startTime=2026-12-16&endTime=2026-12-17")))
        val stocks = backend.waitFor { shown<FilteredFeedFragment>(activity)?.let(::texts)?.takeIf { it.containsAll(listOf("Акции", "Газпром утвердил инвестиционную программу")) } }
        assertTrue(stocks.toString(), "Сбербанк отчитался о прибыли за ноябрь" in stocks)
        assertTrue(stocks.toString(), "Минфин разместил ОФЗ 26238" !in stocks)
    }
}
