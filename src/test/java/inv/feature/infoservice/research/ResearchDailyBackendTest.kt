/*
 * Logs in with the PIN against the server that PinBackend runs, waits for the portfolio, then
 * dispatches ForwardDaily through the router found above the portfolio fragment. The daily list's
 * paging adapter is read twice: once for the order of review ids, once after a refresh that a
 * load-state listener must see go from Loading to NotLoading. The newest row is then clicked and
 * the review fragment's chapter texts are checked. find walks visible fragments depth-first and is
 * the only way the test reaches the list fragment.
 */
package inv.feature.infoservice.research

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import app.daily.state.DailyShowAllViewState
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.feed.main.impl.navigation.ForwardDaily
import inv.feature.infoservice.research.impl.view.ResearchDailyListFragment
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
import unnamed.CommonUtils2

/**
 * The daily market reviews (job K4), against the stand-in server: a daily forward without a review
 * opens the list of the server's daily reviews, newest first (the comment of another type is left
 * out), and the newest review's row opens it with its chapters' texts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class ResearchDailyBackendTest {

    /**
     * JUnit makes a new test instance per test method, so each test runs its own backend.
     */
    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun theDailyListOpensTheNewestReview() {
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))
        // find only looks at visible fragments, so the !! fails here if the portfolio is not on
        // screen yet.
        val portfolio = find(activity.supportFragmentManager) { it.javaClass.simpleName == "PortfolioFragment" }!!
        CommonUtils2.findConveyRouterInParents(portfolio).dispatch(ForwardDaily())

        // A lambda rather than a value, so each call finds the fragment again; it gives null until
        // the list fragment is visible.
        val list = { find(activity.supportFragmentManager) { it is ResearchDailyListFragment } as ResearchDailyListFragment? }
        // The elvis binds tighter than the comparison: with no fragment or adapter, null becomes 0
        // and 0 > 0 waits on.
        assertTrue(BackendLoginTest.waitFor(activity, { list()?.adapter?.itemCount ?: 0 > 0 }, 20_000))
        println("List: " + BackendLoginTest.texts(activity))
        // The snapshot holds every loaded row type, so the review rows are picked out by class
        // below.
        val rows = list()!!.adapter.snapshot().items
        assertEquals(listOf("R-3", "R-2", "R-1"), rows.filterIsInstance<DailyShowAllViewState>().map { it.daily.publicationId })

        // a refresh, as the error view's retry asks, loads the list again through a new paging source
        var loading = false
        var reloaded = false
        list()!!.adapter.addLoadStateListener {
            // The listener is first called with the current state, NotLoading, while loading is
            // still false, so the first load never counts as the reload.
            if (it.refresh is LoadState.Loading) loading = true else if (loading && it.refresh is LoadState.NotLoading) reloaded = true
        }
        list()!!.adapter.refresh()
        assertTrue(BackendLoginTest.waitFor(activity, { reloaded && list()!!.adapter.itemCount > 0 }, 20_000))

        val recycler = list()!!.requireView().findViewById<RecyclerView>(R.id.list)!!
        // The position of the first review row in the earlier snapshot is used as the adapter
        // position; newest first, that is R-3's row.
        val newest = rows.indexOfFirst { it is DailyShowAllViewState }
        // The !! fails the test if that row has no bound view holder in the recycler.
        recycler.findViewHolderForAdapterPosition(newest)!!.itemView.performClick()
        assertTrue(BackendLoginTest.waitFor(activity, {
            it.contains("ResearchDailyReviewFragment") && "Brent поднялась до 78 долларов за баррель." in BackendLoginTest.texts(activity)
        }, 20_000))
        val texts = BackendLoginTest.texts(activity)
        println("Review: $texts")
        assertTrue(texts.containsAll(listOf("Нефть дорожает третий день", "Индекс Мосбиржи вырос на 1,2%, лидировали нефтяники.")))
    }

    /**
     * At each level the first visible fragment that passes the test wins; otherwise its child
     * fragments are searched, and null comes back when nothing matches.
     */
    private fun find(manager: FragmentManager, test: (Fragment) -> Boolean): Fragment? = manager.fragments
        .filter { it.isVisible }
        .firstNotNullOfOrNull { it.takeIf(test) ?: find(it.childFragmentManager, test) }
}
