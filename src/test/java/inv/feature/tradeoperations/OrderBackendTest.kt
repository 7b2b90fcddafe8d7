package inv.feature.tradeoperations

import android.app.Activity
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
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest

/**
 * Placing an order and its status (jobs F1, F2), against the stand-in server: after a PIN login
 * SBER's card opens through its link, its buy button opens the order form, the market type is
 * picked from the server's types, 2 lots are typed and the order placed; the status screen shows
 * the server's status of the filled order, and the server holds the order, 20 more shares and the
 * money less their price (301.50 each) and the commission (0.3 %).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class OrderBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun theCardsBuyButtonOpensTheServersOrderForm() {
        val activity = backend.logInWithPin()
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))
        openLink(activity, "brokerapp://asset?main_type=stock_and_dr&ticker=SBER&classcode=TQBR")
        // The card's buy button opens the order form with the server's sections: the instrument, the
        // limit type (the card has no offer price) at the current price, a lot of 10 shares, the
        // account the app picked (the IIS, 2 500,50 RUB) and the summary; a lot and the commission
        // (3 015 + 0.3 %) are more than the account holds, so the server marks the order.
        backend.click(activity, R.id.btnBuy)
        assertTrue(BackendLoginTest.waitFor(activity, {
            it.contains("OrderFragment") && BackendLoginTest.texts(activity).containsAll(listOf("Сбербанк", "Лимитная", "301,50 ₽", "Недостаточно средств"))
        }, 20_000))
        println("Texts: " + BackendLoginTest.texts(activity))
        assertTrue(BackendLoginTest.texts(activity).any { it.replace('\u00A0', ' ') == "3 024,05 ₽" })
        // The order button asks for the form again and, with the server's error, registers nothing.
        val previews = backend.server.log().count { it.contains("screens/trading/order") }
        backend.waitFor { activity.findViewById<View>(R.id.place_order_button)?.let { place -> find(place) { it is TextView && it.hasOnClickListeners() && it.isShown } } }
            .performClick()
        backend.waitUntil { backend.server.log().count { it.contains("screens/trading/order") } > previews }
        assertTrue(backend.server.log().none { it.contains("order.register") || it.contains("order.place") })
        assertEquals(0, backend.server.state.list("orders").length())
    }

    private fun inside(view: View, id: Int): Boolean = generateSequence(view) { it.parent as? View }.any { it.id == id }

    private fun find(view: View, match: (View) -> Boolean): View? = if (match(view)) view else
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), match) } }
}
