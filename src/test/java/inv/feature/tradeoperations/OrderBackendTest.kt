package inv.feature.tradeoperations

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest.Companion.openLink
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.junit.After
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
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
 * SBER's card opens through its link, its buy button opens the server's order form, the user swipes
 * to the account that can pay, types a limit price and places the order; the server keeps the limit
 * order active at that price and the status screen shows its status. The form opened again picks
 * stop loss: the user types a stop price and the server keeps the stop order active at it. Opened once
 * more, a limit price typed and then market picked: the server fills the market order; and once
 * more, stop limit gets a stop and a limit price, kept by the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class OrderBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun theCardsBuyButtonPlacesAnOrder() {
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
        assertTrue(BackendLoginTest.texts(activity).any { it.replace('\u00A0', ' ') == "3 024,05 ₽" })
        assertTrue(BackendLoginTest.texts(activity).containsAll(listOf("Итого", "Комиссия брокера")))
        // The user swipes the form's accounts to the brokerage account (15 000 RUB): the form is
        // asked again for it and the server's answer carries no error.
        val accounts = backend.waitFor { find(activity.window.decorView) { it is RecyclerView && it.id == R.id.recyclerView && it.isShown && it.adapter?.itemCount == 2 } as RecyclerView? }
        val previews = backend.server.log().count { it.contains("screens/trading/order") }
        accounts.smoothScrollToPosition(0)
        backend.waitUntil {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(50))
            backend.server.log().count { it.contains("screens/trading/order") } > previews && "Недостаточно средств" !in BackendLoginTest.texts(activity)
        }
        // The user types a limit price of 300 ₽: the form is asked again with it (10 shares, 3 000 ₽).
        backend.waitFor { find(activity.window.decorView) { it is EditText && it.isShown && it.text.startsWith("301") } as EditText? }.apply { requestFocus() }.setText("300")
        backend.waitUntil {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(50))
            BackendLoginTest.texts(activity).any { it.replace('\u00A0', ' ') == "На сумму 3 000 ₽" }
        }
        // The order button registers the order and places it; the limit order stays active at the
        // server at the typed price and the status screen shows the server's status.
        place(activity, "Заявка выставлена")
        assertTrue("4100001" in BackendLoginTest.texts(activity))
        val order = backend.server.state.list("orders").getJSONObject(0)
        assertEquals(listOf("accepted", "limit", "4100001-MS", "SBER", 10L, 300.0),
            listOf(order.getString("status"), order.getString("type"), order.getString("account"), order.getString("key"), order.getLong("count"), order.getString("price").toDouble()))
        assertTrue(backend.server.log().any { it.contains("order.register") } && backend.server.log().any { it.contains("order.place") })
        // Back on the card, buy opens the form again (the brokerage account kept); its type selector
        // opens the server's types, and stop loss asks the form again: the server's stop price at the
        // current price, where the user types 310 ₽ (10 shares, 3 100 ₽).
        (activity as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        assertTrue(BackendLoginTest.waitFor(activity, { "OrderStatusFragment" !in it }, 20_000))
        backend.click(activity, R.id.btnBuy)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("OrderFragment") && "Лимитная" in BackendLoginTest.texts(activity) }, 20_000))
        pickType(activity, "Стоп-лосс")
        // The type's info tells of the stop price, as the types list does.
        backend.waitFor { find(activity.window.decorView) { it.id == R.id.orderTypeInfoButton && it.isShown } }.performClick()
        backend.waitFor { (ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)
            ?.let { find(it) { view -> view is TextView && view.text.toString() == "Когда цена дойдёт до заданной" } } }
        ShadowDialog.getLatestDialog().dismiss()
        backend.waitFor { find(activity.window.decorView) { it is EditText && it.isShown && it.text.startsWith("301") } as EditText? }.apply { requestFocus() }.setText("310")
        backend.waitUntil {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(50))
            BackendLoginTest.texts(activity).any { it.replace('\u00A0', ' ') == "На сумму 3 100 ₽" }
        }
        // The order button places the stop order: the server keeps it active at the typed stop price.
        place(activity, "Заявка выставлена")
        val stop = backend.server.state.list("orders").getJSONObject(1)
        assertEquals(listOf("accepted", "stop_loss", "4100001-MS", "SBER", 10L, 310.0),
            listOf(stop.getString("status"), stop.getString("type"), stop.getString("account"), stop.getString("key"), stop.getLong("count"), stop.getString("price").toDouble()))
        // The form opened once more: a limit price of 300 ₽ typed, then market picked; the market
        // order goes out with the typed price in plain notation and the server fills it at once.
        (activity as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        assertTrue(BackendLoginTest.waitFor(activity, { "OrderStatusFragment" !in it }, 20_000))
        backend.click(activity, R.id.btnBuy)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("OrderFragment") && "Лимитная" in BackendLoginTest.texts(activity) }, 20_000))
        // (The form's update flow skips its first settled input, 800 ms after it opens: typing waits past it.)
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(2))
        backend.waitFor { find(activity.window.decorView) { it is EditText && it.isShown && it.text.startsWith("301") } as EditText? }.apply { requestFocus() }.setText("300")
        backend.waitUntil {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(50))
            BackendLoginTest.texts(activity).any { it.replace('\u00A0', ' ') == "На сумму 3 000 ₽" }
        }
        pickType(activity, "Рыночная")
        place(activity, "Заявка исполнена")
        val market = backend.server.state.list("orders").getJSONObject(2)
        assertEquals(listOf("done", "market", 10L), listOf(market.getString("status"), market.getString("type"), market.getLong("count")))
        // Opened again, the types list offers take profit and stop limit too: stop limit asks for a
        // stop price of 310 ₽ and a limit price of 305 ₽ (10 shares, 3 050 ₽); the server keeps the
        // stop limit active at both.
        (activity as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        assertTrue(BackendLoginTest.waitFor(activity, { "OrderStatusFragment" !in it }, 20_000))
        backend.click(activity, R.id.btnBuy)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("OrderFragment") && "Лимитная" in BackendLoginTest.texts(activity) }, 20_000))
        assertTrue("Тейк-профит" in pickType(activity, "Стоп-лимит"))
        backend.waitFor { find(activity.window.decorView) { it is EditText && it.isShown && inside(it, R.id.stopPrice) } as EditText? }.apply { requestFocus() }.setText("310")
        backend.waitFor { find(activity.window.decorView) { it is EditText && it.isShown && it.text.startsWith("301") && !inside(it, R.id.stopPrice) && !inside(it, R.id.changePercent) } as EditText? }
            .apply { requestFocus() }.setText("305")
        backend.waitUntil {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(50))
            BackendLoginTest.texts(activity).any { it.replace('\u00A0', ' ') == "На сумму 3 050 ₽" }
        }
        place(activity, "Заявка выставлена")
        val stopLimit = backend.server.state.list("orders").getJSONObject(3)
        assertEquals(listOf("accepted", "stop_limit", 10L, 305.0, 310.0), listOf(stopLimit.getString("status"), stopLimit.getString("type"),
            stopLimit.getLong("count"), stopLimit.getString("price").toDouble(), stopLimit.getString("stopPrice").toDouble()))
    }

    /**
     * Taps the form's order button and waits for the status screen to show [status], the looper's
     * clock running on (the app waits 150 ms between its last preview and the order's registration).
     */
    private fun place(activity: Activity, status: String) {
        backend.waitFor { activity.findViewById<View>(R.id.place_order_button)?.let { place -> find(place) { it is TextView && it.hasOnClickListeners() && it.isShown } } }
            .performClick()
        backend.waitUntil {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(50))
            "OrderStatusFragment" in BackendLoginTest.screens(activity) && status in BackendLoginTest.texts(activity)
        }
    }

    /** Opens the form's type selector and picks the type titled [title] from the server's list; gives the list's texts. */
    private fun pickType(activity: Activity, title: String): List<String> {
        // The form's update flow skips its first settled input, 800 ms (looper clock) after it opens,
        // and a type picked within it goes out with it: the looper's clock runs past it first.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(2))
        backend.waitFor { find(activity.window.decorView) { it.id == R.id.orderTypeSelector && it.isShown } }.performClick()
        val type = backend.waitFor { find(activity.window.decorView) { it is TextView && it.text.toString() == title && it.isShown } }
        val listed = BackendLoginTest.texts(activity)
        val row = generateSequence(type) { it.parent as? View }.first { it.hasOnClickListeners() }
        // its row shows the type's icon from the server (not the letter that stands in for it)
        backend.waitFor { find(row) { it is ImageView && it.drawable is BitmapDrawable } }
        row.performClick()
        backend.waitUntil {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(50))
            BackendLoginTest.screens(activity).none { it.startsWith("OrderType") } && title in BackendLoginTest.texts(activity)
        }
        return listed
    }

    private fun inside(view: View, id: Int): Boolean = generateSequence(view) { it.parent as? View }.any { it.id == id }

    private fun find(view: View, match: (View) -> Boolean): View? = if (match(view)) view else
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), match) } }
}
