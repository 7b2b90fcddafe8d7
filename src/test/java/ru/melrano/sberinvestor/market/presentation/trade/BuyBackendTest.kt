package ru.melrano.sberinvestor.market.presentation.trade

import android.graphics.drawable.BitmapDrawable
import android.widget.EditText
import android.widget.ImageView
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest.Companion.openLink
import java.time.LocalDate
import java.time.format.DateTimeFormatter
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
import ru.melrano.sberinvestor.market.view.trade.ConfirmOrderDialog

/**
 * Buying with the legacy form (job F3), against the stand-in server: with the static config's
 * `Operations` switch `melmeRo` off, SBER's card's buy button opens the legacy form, swiped to the
 * brokerage account, where it shows SBER's settlement date (T1: the next working day of the server's
 * calendar); two lots typed get the server's commission, the confirmation sends the
 * signed market order (order/otp, order/place, order/get), the server fills it at SBER's offer and
 * the completion screen follows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class BuyBackendTest {

    private val backend = PinBackend(signOrders = true) { server ->
        val domains = server.state.`object`("staticConfig").getJSONArray("domains")
        val operations = (0 until domains.length()).map { domains.getJSONObject(it) }.first { it.getString("name") == "Operations" }
        operations.getJSONArray("featureToggles").getJSONObject(0).put("enabled", false)
        // SBER's best offer and bid as its order book shows them: the card then orders at the market price
        val instruments = server.state.list("instruments")
        (0 until instruments.length()).map { instruments.getJSONObject(it) }.first { it.getString("key") == "SBER" }.put("offer", "301.51").put("bid", "301.49")
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theLegacyFormBuysTwoLotsAtTheMarketPrice() {
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))
        openLink(activity, "brokerapp://asset?main_type=stock_and_dr&ticker=SBER&classcode=TQBR")
        backend.click(activity, R.id.btnBuy)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("BuyFragment") && "Сбербанк" in BackendLoginTest.texts(activity) }, 20_000))
        // The form opens on the IIS (2 500,5 ₽); the user swipes to the brokerage account (15 000 ₽).
        backend.waitFor { activity.findViewById<ViewPager2>(R.id.viewPager2)?.takeIf { it.adapter?.itemCount == 2 } }.currentItem = 1
        backend.waitUntil { BackendLoginTest.texts(activity).any { it.replace('\u00A0', ' ') == "Доступно: 15 000 ₽" } }
        // SBER settles T1: the next weekday that the stock market's calendar doesn't take off
        val daysOff = backend.server.state.`object`("calendar").getJSONObject("date").getJSONObject("stock_market").getJSONArray("extra_days_off").toString()
        val format = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        val settle = generateSequence(LocalDate.now().plusDays(1)) { it.plusDays(1) }.first { it.dayOfWeek.value < 6 && it.format(format) !in daysOff }.format(format)
        backend.waitUntil { settle in BackendLoginTest.texts(activity) }
        // Two lots of 10 at the best offer, 301.51: 6 030,20 ₽ and the tariff's 0.3 % (18,09 ₽) from the server.
        backend.waitFor { activity.findViewById<View>(R.id.atLot)?.findViewById<EditText>(R.id.edit_text_view)?.takeIf { it.isShown } }.setText("2")
        backend.waitUntil { BackendLoginTest.texts(activity).any { it.replace('\u00A0', ' ') == "6 048,29 ₽" } }
        backend.waitFor { activity.findViewById<View>(R.id.bContinue)?.takeIf { it.isEnabled && it.isShown } }.performClick()
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("ConfirmOrderDialog") }, 10_000))
        backend.waitFor { confirmOrderDialog(activity.supportFragmentManager)?.dialog?.findViewById<View>(R.id.bContinue)?.takeIf { it.isEnabled } }.performClick()
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("CompletionTradeFragment") }, 20_000))
        // The screens show the issuer's logo (the server's company logo, logo/SBER.png), and none asked for the bare address
        backend.waitUntil { activity.findViewById<ImageView>(R.id.ivLogo)?.drawable is BitmapDrawable }
        assertEquals(emptyList<String>(), backend.server.log().filter { it.startsWith("GET / ") })
        // The server filled the market order at the offer, 301.51: 6 030,20 ₽ and 18,09 ₽ left the account.
        val order = backend.server.state.list("orders").getJSONObject(0)
        assertEquals(listOf("done", "market", "4100001-MS", 20L), listOf(order.getString("status"), order.getString("type"), order.getString("account"), order.getLong("count")))
        assertEquals(listOf("8951.71", "120"), listOf(backend.server.state.list("money").getJSONObject(0).getString("value"),
            backend.server.state.list("holdings").getJSONObject(0).getString("count")))
    }
}

/** The order confirmation the form shows, in whichever fragment manager holds it. */
internal fun confirmOrderDialog(manager: FragmentManager): ConfirmOrderDialog? =
    manager.fragments.firstNotNullOfOrNull { it as? ConfirmOrderDialog ?: confirmOrderDialog(it.childFragmentManager) }
