package inv.feature.techcollection

import androidx.fragment.app.FragmentActivity
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest.Companion.openLink
import org.junit.After
import org.junit.Assert.assertFalse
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
 * which shows the server's title and the stocks that its rule picks (priced below 150 ₽).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class ThemedCollectionBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun theLowCostStocksLinkShowsTheStocksThatTheServerPicks() {
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        openLink(activity, "brokerapp://qualeno?collectionType=LOW_COST_STOCKS")
        val shown = BackendLoginTest.waitFor(activity, {
            it.contains("QualeNoFragment") && "Газпром" in BackendLoginTest.texts(activity)
        }, 20_000)
        val texts = BackendLoginTest.texts(activity)
        println("Collection: $texts")
        activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.instrument_list)?.let {
            println("List: ${it.adapter?.itemCount} ${it.childCount} ${it.width}x${it.height} ${it.isLayoutRequested} parent ${(it.parent as android.view.View).height}")
            (it.parent as android.view.ViewGroup).let { p -> println("Heights: " + (0 until p.childCount).map { i -> p.getChildAt(i).javaClass.simpleName + " " + p.getChildAt(i).visibility + " " + p.getChildAt(i).height }) }
            println("Items: " + (it.adapter as inv.requkler.RequklerAdapter).let { a -> (0 until a.itemCount).map { i -> a.getItemViewType(i) } })
        }
        println("Server: " + backend.server.log().filter { "collection" in it })
        assertTrue(shown)
        assertTrue("Недорогие акции" in texts)
        assertFalse("Сбербанк" in texts)
    }
}
