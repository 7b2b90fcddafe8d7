package inv.feature.techcollection

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import inv.design.components.appbar.DesignPromoCollapsingAppBarLayout
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest.Companion.openLink
import org.junit.After
import androidx.recyclerview.widget.RecyclerView
import inv.feature.techcollection.impl.presentation.cell.CommonInstrumentCell
import inv.requkler.RequklerAdapter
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
 * A themed collection (job D7) against the stand-in server, from the start on a saved session
 * logged in with the PIN: the link brokerapp://qualeno?collectionType=LOW_COST_STOCKS opens the collection,
 * which shows the server's title and description, and lists the stocks that its rule picks (priced
 * below 150 ₽); its cell opens that stock's card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class ThemedCollectionBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    @Test
    fun theLowCostStocksLinkShowsTheStocksThatTheServerPicks() {
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        openLink(activity, "brokerapp://qualeno?collectionType=LOW_COST_STOCKS")
        assertTrue(BackendLoginTest.waitFor(activity, {
            it.contains("QualeNoFragment") && "Недорогие акции" in BackendLoginTest.texts(activity)
        }, 20_000))
        assertTrue("Акции дешевле 150 ₽" in BackendLoginTest.texts(activity))
        // the list's cells: the one stock below 150 ₽
        val list = activity.findViewById<RecyclerView>(R.id.instrument_list)!!
        val cells = backend.waitFor {
            val adapter = list.adapter as RequklerAdapter
            (0 until adapter.itemCount).mapNotNull { adapter.getItemAt(it) as? CommonInstrumentCell }.takeIf { it.isNotEmpty() }
        }
        println("Cells: " + cells.map { it.instrument })
        assertEquals(listOf("Газпром" to "GAZP_TQBR"), cells.map { it.instrument.instrumentName to it.instrument.instrumentId })
        assertTrue(backend.server.log().contains("collection LOW_COST_STOCKS"))
        // the header shows the collection's picture from the server (not the placeholder that stands in for it)
        backend.waitUntil {
            views(activity.window.decorView).filterIsInstance<DesignPromoCollapsingAppBarLayout>()
                .any { it.views.backgroundImage.drawable is BitmapDrawable }
        }

        // its cell opens that stock's card (the list's click listener, as a tap hands it on: under
        // Robolectric the list below the collapsing header is given no height, so holds no rows)
        val adapter = list.adapter as RequklerAdapter
        adapter.clickListener!!.onItemClick(adapter.getItemAt((0 until adapter.itemCount).first { adapter.getItemAt(it) is CommonInstrumentCell })!!, list, null)
        assertTrue(BackendLoginTest.waitFor(activity, {
            it.contains("InstrumentDetailOverviewFragment") && "GAZP" in BackendLoginTest.texts(activity)
        }, 30_000))
    }
}
