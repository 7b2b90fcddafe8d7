package ru.melrano.sberinvestor.market.presentation.trade

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.instrument.history.InstrumentHistoryBackendTest.Companion.find
import inv.feature.instrument.history.InstrumentHistoryBackendTest.Companion.historyRows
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
import ru.melrano.sberinvestor.market.presentation.trade.BuyLimitBackendTest.Companion.form
import ru.melrano.sberinvestor.market.presentation.trade.BuyLimitBackendTest.Companion.sheetView

/**
 * A stop-loss buy with the legacy form (job F3), against the stand-in server: the form's toolbar
 * opens the order types, the stop-loss type opens the stop price and its percent off the market
 * price; 2 lots stopped at 310 (above SBER's 301,50) get the server's commission, the confirmed order
 * waits active on the server (money and holdings as they were), the stop-loss completion dialog
 * follows and SBER's history lists the order in progress.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class BuyStopBackendTest {

    private val backend = PinBackend(signOrders = true) { server ->
        val domains = server.state.`object`("staticConfig").getJSONArray("domains")
        val operations = (0 until domains.length()).map { domains.getJSONObject(it) }.first { it.getString("name") == "Operations" }
        operations.getJSONArray("featureToggles").getJSONObject(0).put("enabled", false)
        // SBER's best offer: the market price that the stop price's percent is counted from
        val instruments = server.state.list("instruments")
        (0 until instruments.length()).map { instruments.getJSONObject(it) }.first { it.getString("key") == "SBER" }.put("offer", "301.51")
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theLegacyFormPlacesAStopOrderThatWaits() {
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))
        openLink(activity, "brokerapp://asset?main_type=stock_and_dr&ticker=SBER&classcode=TQBR")
        backend.click(activity, R.id.btnBuy)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("BuyFragment") && "Сбербанк" in BackendLoginTest.texts(activity) }, 20_000))
        backend.waitFor { form(activity.supportFragmentManager)?.binding?.toolbar }.performClick()
        backend.waitFor { sheetView(activity.supportFragmentManager, R.id.btn_stop_loss) }.performClick()
        backend.waitFor { activity.findViewById<ViewPager2>(R.id.viewPager2)?.takeIf { it.adapter?.itemCount == 2 } }.currentItem = 1
        backend.waitUntil { BackendLoginTest.texts(activity).any { it.replace('\u00A0', ' ') == "Доступно: 15 000 ₽" } }
        backend.waitFor { activity.findViewById<View>(R.id.atOrder)?.findViewById<EditText>(R.id.edit_text_view)?.takeIf { it.isShown && it.isEnabled } }.setText("310")
        backend.waitFor { activity.findViewById<View>(R.id.atLot)?.findViewById<EditText>(R.id.edit_text_view)?.takeIf { it.isShown } }.setText("2")
        // The stop price's percent off the market price, and 20 shares at 310 with the tariff's 0.3 % from the server.
        backend.waitFor { activity.findViewById<View>(R.id.atPercent)?.findViewById<EditText>(R.id.edit_text_view)?.takeIf { it.isShown && it.text.toString() == "2,82" } }
        backend.waitUntil { BackendLoginTest.texts(activity).any { it.replace('\u00A0', ' ') == "6 218,6 ₽" } }
        backend.waitFor { activity.findViewById<View>(R.id.bContinue)?.takeIf { it.isEnabled && it.isShown } }.performClick()
        backend.waitFor { confirmOrderDialog(activity.supportFragmentManager)?.dialog?.findViewById<View>(R.id.bContinue)?.takeIf { it.isEnabled } }.performClick()
        backend.waitFor { sheetView(activity.supportFragmentManager, R.id.tv_title)?.takeIf { (it as TextView).text == "Стоп-заявка выставлена" } }
        assertEquals("Выставить ещё", (sheetView(activity.supportFragmentManager, R.id.b_one_more) as TextView).text.toString())
        val order = backend.server.state.list("orders").getJSONObject(0)
        assertEquals(listOf("accepted", "stop_loss_by_market", "4100001-MS", 20L, 0), listOf(order.getString("status"), order.getString("type"),
            order.getString("account"), order.getLong("count"), order.getString("price").toBigDecimal().compareTo(310.toBigDecimal())))
        assertEquals(listOf("15000.00", "100"), listOf(backend.server.state.list("money").getJSONObject(0).getString("value"),
            backend.server.state.list("holdings").getJSONObject(0).getString("count")))
        // SBER's history lists the order among those in progress.
        openLink(activity, "brokerapp://asset?main_type=stock_and_dr&ticker=SBER&classcode=TQBR")
        backend.waitFor { find(activity.findViewById(R.id.instrumentTabs)) { it is TextView && it.text == "История" } }.performClick()
        backend.waitUntil { historyRows(activity).any { it.operationId == order.getInt("id").toString() } }
    }
}
