/*
 * Builds a feed cell the way the feed screens host it and checks what one chip tap does. A started
 * activity holds a Router fragment that records every NavAction dispatched to it. Inside the
 * Router's view sits a Page fragment whose RecyclerView gets a RequklerAdapter holding a single
 * FeedEntryCell. After the looper is idled, the first chip of the cell's nested list is clicked.
 * The test then checks the cell's ISIN callback and the single DeeplinkForward the Router
 * recorded.
 */
package inv.feature.feed.coreui.presentation.cell

import android.os.Bundle
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.navstate.NavAction
import feed.EntryTag
import feed.FeedEntryModel
import feed.FeedEvent
import inv.library.navigation.deeplink.DeeplinkForward
import inv.requkler.RequklerAdapter
import navstate.NavStateStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.melrano.investor.R

/**
 * A feed entry (job K1's news feed, E4's news tab), built as the feed screens build it: a tap on
 * one of its market chips reports the chip's ISIN and opens that stock's page through the router.
 */
@RunWith(RobolectricTestRunner::class)
class FeedEntryCellTest {

    /** The router above the screens, keeping what it is asked to do; its view holds one page. */
    class Router : Fragment(), NavStateStore {
        val actions = mutableListOf<NavAction>()
        /**
         * Throws if read, so the test fails if the tap path reads navigation state rather than
         * only dispatching.
         */
        override fun getState() = error("not read here")
        override fun dispatch(navAction: NavAction) { actions += navAction }
        /**
         * The id lets the child transaction place the Page in this container; without a view of
         * that id, commitNow throws.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            FrameLayout(requireContext()).apply { id = R.id.composite_recycler }
    }

    /** A feed page: one list of cells. */
    class Page : Fragment() {
        /**
         * Without a layout manager the RecyclerView lays out no children, and getChildAt(0) below
         * would return null.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            RecyclerView(requireContext()).apply { layoutManager = LinearLayoutManager(context) }
    }

    @Test
    fun aTapOnAMarketChipReportsItsIsinAndOpensTheStock() {
        // Only created at first, so the theme is applied before start and before any cell layout
        // is inflated.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        val activity = controller.get().apply { setTheme(R.style.AppTheme_Light) }
        controller.start().resume().visible()
        val router = Router()
        // commitNow makes the Router's view exist at once, which the child transaction next needs.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, router).commitNow()
        val page = Page()
        router.childFragmentManager.beginTransaction().add(R.id.composite_recycler, page).commitNow()
        val reported = mutableListOf<String>()
        // One tag: its ticker, class code and ISIN strings come back in the assertions below.
        val model = FeedEntryModel(FeedEvent.ArticleEvent(1), SpannedString("Интерфакс"), "Сбербанк отчитался",
            listOf(EntryTag(null, "С", SpannedString("SBER"), "SBER", "TQBR", "RU0009029540")),
            emptyList(), false, "", "", null, null, null)
        val list = page.requireView() as RecyclerView
        list.adapter = RequklerAdapter().apply {
            // Only the last callback is recorded; the others are no-ops.
            replaceSections(listOf(FeedEntryCell(model, 1, true, { _, _ -> }, {}, { reported += it })))
        }
        // Lets the RecyclerView lay out, so child 0 is the cell's view.
        ShadowLooper.idleMainLooper()
        val chips = list.getChildAt(0).requireViewById<RecyclerView>(R.id.recycler_market_data)
        // A second idle lays out the nested chip list, which fills only after the cell is bound.
        ShadowLooper.idleMainLooper()

        chips.getChildAt(0).performClick()
        assertEquals(listOf("RU0009029540"), reported)
        // single() fails on zero or several dispatched actions, and the cast fails on any other
        // action type.
        val opened = (router.actions.single() as DeeplinkForward).deeplink
        assertEquals(listOf("asset", "stock_and_dr", "SBER", "TQBR"), listOf(opened.authority,
            opened.getQueryParameter("main_type"), opened.getQueryParameter("ticker"), opened.getQueryParameter("classcode")))
    }
}
