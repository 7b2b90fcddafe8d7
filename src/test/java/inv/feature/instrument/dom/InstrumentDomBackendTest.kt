/*
 * Logs in, opens the instrument card by deep link, waits for the order book tab and taps it. It
 * then reads the texts of the visible book list depth-first and compares them, in order, with the
 * expected price and size pairs. The `h2000dp` qualifier gives a tall screen, so more of the
 * list's rows can be laid out at once. Finally, the server log must show the socket request for
 * the book.
 */
package inv.feature.instrument.dom

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest.Companion.openLink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest

/**
 * The order book (job E3), against the stand-in server: after a PIN login SBER's card opens through
 * its link, its order book tab asks the socket for SBER's book and shows the server's levels around
 * the price of 301.50, one step of 0.01 apart: the asks 301.55 down to 301.51 (500 down to 100
 * shares), then the bids 301.49 down to 301.45 (100 up to 500).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class InstrumentDomBackendTest {

    /**
     * Created per test instance and stopped after each test.
     */
    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun theOrderBookTabShowsTheLevelsAroundThePrice() {
        val activity = backend.logInWithPin()
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))
        openLink(activity, "brokerapp://asset?main_type=stock_and_dr&ticker=SBER&classcode=TQBR")
        // A lambda rather than a value, so each wait searches the current view tree again.
        val tab = { find(activity.findViewById(R.id.instrumentTabs)) { it is TextView && it.text == "Стакан" } }
        assertTrue(BackendLoginTest.waitFor(activity, { tab() != null }, 20_000))
        tab()!!.performClick()
        ShadowLooper.idleMainLooper()
        // The search starts from the decor view. `isShown` skips any hidden list that reuses the
        // `rv_items` id.
        val book = { find(activity.window.decorView) { it.id == R.id.rv_items && it.isShown } }
        // Empty texts are dropped, and decimal commas become dots so the expected values do not
        // depend on the locale's separator.
        val levels = { book()?.let(::texts).orEmpty().filter { it.isNotEmpty() }.map { it.replace(',', '.') } }
        assertTrue(BackendLoginTest.waitFor(activity, {
            it.contains("InstrumentDetailDomFragment") && "301.45" in levels()
        }, 20_000))
        println("Order book: " + levels())
        assertEquals(listOf("301.55", "500", "301.54", "400", "301.53", "300", "301.52", "200", "301.51", "100",
            "301.49", "100", "301.48", "200", "301.47", "300", "301.46", "400", "301.45", "500"), levels())
        // The request must carry both the ticker and the board.
        assertTrue(backend.server.log().any { it.startsWith("socket orderbook/operation/get") && "\"ticker\":\"SBER\"" in it && "\"board\":\"TQBR\"" in it })
    }

    /**
     * Collects `TextView` texts in child order, depth first. Any other non-group view adds
     * nothing.
     */
    private fun texts(view: View): List<String> = if (view is TextView) listOf(view.text.toString()) else
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }.orEmpty()

    /**
     * Depth-first preorder search returning the first match. A null start gives null.
     */
    private fun find(view: View?, match: (View) -> Boolean): View? = if (view == null || match(view)) view else
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), match) } }
}
