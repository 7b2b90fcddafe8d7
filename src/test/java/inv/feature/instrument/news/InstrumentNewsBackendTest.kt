package inv.feature.instrument.news

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.instrument.main.presentation.InstrumentDetailMainFragment
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest.Companion.openLink
import inv.feature.instrument.news.presentation.InstrumentDetailNewsFragment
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
 * An instrument's news (job E4), against the stand-in server: SBER's card, opened through its link
 * after a PIN login, shows the news tab (the static config's `Instrument` switch `instrumentNews`);
 * the tab lists the data file's publications about SBER's issuer, newest first, and not GAZP's; a
 * tap on one opens the article with its text. GAZP names no issuer: its news tab shows the empty
 * state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class InstrumentNewsBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun theNewsTabListsTheIssuersPublicationsAndOpensOne() {
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))
        openLink(activity, "brokerapp://asset?main_type=stock_and_dr&ticker=SBER&classcode=TQBR")
        val rows = openNews(activity)
        assertTrue(BackendLoginTest.waitFor(activity, { titles(rows()).size == 2 }, 20_000))
        println("News: " + BackendLoginTest.texts(activity))
        assertEquals(listOf("Минфин разместил ОФЗ 26238", "Сбербанк отчитался о прибыли за ноябрь"), titles(rows()))
        assertTrue(backend.server.log().any { it.endsWith("/api/2.0/main_events -> 200") })

        rows()!!.getChildAt(0).performClick()
        assertTrue(BackendLoginTest.waitFor(activity, {
            it.contains("FeedInterfaxFragment") && "Спрос на выпуск превысил предложение вдвое." in BackendLoginTest.texts(activity)
        }, 20_000))
        assertTrue("Минфин разместил ОФЗ 26238" in BackendLoginTest.texts(activity))
        // Below it, the article's stock (the bond is no stock): SBER with the server's price.
        assertTrue(BackendLoginTest.waitFor(activity, { BackendLoginTest.texts(activity).containsAll(listOf("SBER", "301.50 RUB")) }, 20_000))
        println("Article: " + BackendLoginTest.texts(activity))

        openLink(activity, "brokerapp://asset?main_type=stock_and_dr&ticker=GAZP&classcode=TQBR")
        val empty = openNews(activity)
        // The one row is the empty state's (an image and a title, no refresh button).
        assertTrue(BackendLoginTest.waitFor(activity, {
            empty()?.childCount == 1 && empty()!!.getChildAt(0).let { it.findViewById<View>(R.id.image) != null && it.findViewById<View>(R.id.refresh) == null }
        }, 20_000))
    }

    /** Taps the shown card's news tab; gives the news tab's list once it shows. */
    private fun openNews(activity: FragmentActivity): () -> RecyclerView? {
        var tab: View? = null
        val shows = BackendLoginTest.waitFor(activity, {
            tab = shown<InstrumentDetailMainFragment>(activity.supportFragmentManager)?.view?.let { find(it) { v -> v is Chip && v.text.toString() == "Новости" } }
            tab?.isShown == true
        }, 20_000)
        assertTrue("no news tab: " + BackendLoginTest.screens(activity) + BackendLoginTest.texts(activity), shows)
        tab!!.performClick()
        return { shown<InstrumentDetailNewsFragment>(activity.supportFragmentManager)?.view?.findViewById(R.id.recycler_view) }
    }

    private fun titles(rows: RecyclerView?): List<String> = rows?.let { list ->
        (0 until list.childCount).mapNotNull { (list.getChildAt(it).findViewById<View>(R.id.text_title) as? TextView)?.text?.toString() }
            .filter { it.isNotEmpty() }
    }.orEmpty()

    private inline fun <reified T : Fragment> shown(manager: FragmentManager): T? = shown(manager) { it is T } as T?

    private fun shown(manager: FragmentManager, match: (Fragment) -> Boolean): Fragment? = manager.fragments
        .filter { it.isResumed && it.isVisible }
        .firstNotNullOfOrNull { if (match(it)) it else shown(it.childFragmentManager, match) }

    private fun find(view: View, match: (View) -> Boolean): View? = if (match(view)) view else
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), match) } }
}
