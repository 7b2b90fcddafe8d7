package ru.melrano.sberinvestor.market.presentation.trade

import android.widget.EditText
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest.Companion.openLink
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest

/**
 * Selling with the legacy form (job F3), set up as BuyBackendTest (switch `melmeRo` off, SBER
 * quoted): SBER's card's sell button opens the same form; three of the brokerage account's ten lots
 * typed get the server's commission, the confirmation places the market sell and the server fills it
 * at the bid: the holding drops and the money rises.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class SellBackendTest {

    private val backend = PinBackend(signOrders = true) { server ->
        val domains = server.state.`object`("staticConfig").getJSONArray("domains")
        val operations = (0 until domains.length()).map { domains.getJSONObject(it) }.first { it.getString("name") == "Operations" }
        operations.getJSONArray("featureToggles").getJSONObject(0).put("enabled", false)
        val instruments = server.state.list("instruments")
        (0 until instruments.length()).map { instruments.getJSONObject(it) }.first { it.getString("key") == "SBER" }.put("offer", "301.51").put("bid", "301.49")
    }

    @After
    fun stop() {
        backend.stop()
        // a test in a sandbox of its own puts in its own key store provider when the app starts
        java.security.Security.removeProvider("AndroidKeyStore")
    }

    @Test
    fun theLegacyFormSellsThreeLotsAtTheBid() {
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))
        openLink(activity, "brokerapp://asset?main_type=stock_and_dr&ticker=SBER&classcode=TQBR")
        backend.click(activity, R.id.btnSell)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("BuyFragment") && "Сбербанк" in BackendLoginTest.texts(activity) }, 20_000))
        // The brokerage account holds 100 SBER; three lots of 10 at the bid, 301.49: 9 044,70 ₽ less the server's 27,13 ₽.
        backend.waitFor { activity.findViewById<ViewPager2>(R.id.viewPager2)?.takeIf { it.adapter?.itemCount == 2 } }.currentItem = 1
        backend.waitFor { activity.findViewById<View>(R.id.atLot)?.findViewById<EditText>(R.id.edit_text_view)?.takeIf { it.isShown } }.setText("3")
        backend.waitUntil { BackendLoginTest.texts(activity).any { it.replace('\u00A0', ' ') == "9 017,57 ₽" } }
        backend.waitFor { activity.findViewById<View>(R.id.bContinue)?.takeIf { it.isEnabled && it.isShown } }.performClick()
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("ConfirmOrderDialog") }, 10_000))
        backend.waitFor { confirmOrderDialog(activity.supportFragmentManager)?.dialog?.findViewById<View>(R.id.bContinue)?.takeIf { it.isEnabled } }.performClick()
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("CompletionTradeFragment") }, 20_000))
        // The server filled the market sell at the bid: 30 shares left the account and 9 044,70 ₽ less 27,13 ₽ came in.
        val order = backend.server.state.list("orders").getJSONObject(0)
        assertEquals(listOf("done", "sell", "301.49", 30L), listOf(order.getString("status"), order.getString("direction"), order.getString("price"), order.getLong("count")))
        assertEquals(listOf("24017.57", "70"), listOf(backend.server.state.list("money").getJSONObject(0).getString("value"),
            backend.server.state.list("holdings").getJSONObject(0).getString("count")))
    }

    // a sandbox of its own (the config differs): the app's environment keeps the server address that it read first
    @Test
    @Config(instrumentedPackages = ["inv.feature.portfolio.core"])
    fun theChosenAccountStaysChosenWhenTheAppComesBackFromTheBackground() {
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))
        openLink(activity, "brokerapp://asset?main_type=stock_and_dr&ticker=SBER&classcode=TQBR")
        backend.click(activity, R.id.btnSell)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("BuyFragment") && "Сбербанк" in BackendLoginTest.texts(activity) }, 20_000))
        backend.waitFor { activity.findViewById<ViewPager2>(R.id.viewPager2)?.takeIf { it.adapter?.itemCount == 2 } }.currentItem = 1
        // The user leaves the app and comes back to the form: the accounts load again.
        val controller = ReflectionHelpers.getField<ActivityController<*>>(shadowOf(activity), "controller")
        controller.pause().stop()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        controller.restart().resume()
        backend.waitFor { activity.findViewById<View>(R.id.atLot)?.findViewById<EditText>(R.id.edit_text_view)?.takeIf { it.isShown } }.setText("3")
        backend.waitUntil { BackendLoginTest.texts(activity).any { it.replace('\u00A0', ' ') == "9 017,57 ₽" } }
        backend.waitFor { activity.findViewById<View>(R.id.bContinue)?.takeIf { it.isEnabled && it.isShown } }.performClick()
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("ConfirmOrderDialog") }, 10_000))
        backend.waitFor { confirmOrderDialog(activity.supportFragmentManager)?.dialog?.findViewById<View>(R.id.bContinue)?.takeIf { it.isEnabled } }.performClick()
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("CompletionTradeFragment") }, 20_000))
        // The brokerage account sold, and the completion names it, not the IIS.
        assertEquals("4100001", backend.server.state.list("orders").getJSONObject(0).getString("agreement"))
        assertTrue(BackendLoginTest.texts(activity).toString(), "Счёт 4100001" in BackendLoginTest.texts(activity))
    }
}
