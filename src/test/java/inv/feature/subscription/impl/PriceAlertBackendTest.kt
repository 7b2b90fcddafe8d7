package inv.feature.subscription.impl

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import inv.design.components.editable.AmountTextInputField
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.instrument.main.presentation.InstrumentDetailMainFragment
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest
import inv.feature.subscription.impl.presentation.fragment.SubscriptionFragment
import inv.feature.subscription.impl.presentation.fragment.SubscriptionsListFragment
import org.json.JSONObject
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
import ru.melrano.sberinvestor.NavHostActivity

/**
 * Price-change alerts (job F5) against the stand-in server (stubs/backend), from the start on a
 * saved session logged in with the PIN. SBER's card asks the server for its alerts
 * (allSubsInstrumentsList) and its bell opens the alert form, where 320 ₽, 6.14 % above the price of
 * 301,50 ₽, creates a rise alert (createInstrumentSubscription) shown as a chip. The `subscription`
 * deep link opens the alerts list: SBER's alert beside the bond's from the data file; its chip's
 * close icon deletes it (deleteInstrumentSubscription), and the server keeps the bond's alone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class PriceAlertBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    private fun <T : Fragment> find(manager: FragmentManager, type: Class<T>): T? = manager.fragments
        .filter { it.isVisible }
        .firstNotNullOfOrNull { type.cast(it.takeIf(type::isInstance)) ?: find(it.childFragmentManager, type) }

    /** The texts that a view shows, at any depth. */
    private fun texts(view: View): List<String> = if (view is ViewGroup) {
        (0 until view.childCount).filter { view.getChildAt(it).visibility == View.VISIBLE }.flatMap { texts(view.getChildAt(it)) }
    } else {
        listOfNotNull((view as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() })
    }

    /** The server's alerts, each as instrument, change type and price. */
    private fun alerts(): List<String> = backend.server.state.`object`("priceAlerts").getJSONArray("alerts").let { alerts ->
        (0 until alerts.length()).map { alerts.getJSONObject(it) }
            .map { it: JSONObject -> "${it.getString("instrumentId")} ${it.getString("changeType")} ${it.getString("price").toBigDecimal().stripTrailingZeros().toPlainString()}" }
    }

    @Test
    fun anAlertCreatedOnTheCardIsListedAndGoneOnceDeleted() {
        val activity = backend.logInWithPin() as NavHostActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        // SBER's card: its bell is enabled once the server's answer on its alerts is in
        InstrumentDetailMainViewModelTest.openLink(activity, "brokerapp://asset?main_type=stock_and_dr&ticker=SBER&classcode=TQBR")
        val card = backend.waitFor { find(activity.supportFragmentManager, InstrumentDetailMainFragment::class.java) }
        val bell = backend.waitFor { card.binding.toolbar.menu.findItem(R.id.action_notify)?.takeIf { it.isEnabled } }
        assertEquals(false, bell.isChecked)
        card.binding.toolbar.menu.performIdentifierAction(R.id.action_notify, 0)

        // the form: 320 ₽ above the price creates a rise alert, which the server keeps and the chips show
        val form = backend.waitFor { find(activity.supportFragmentManager, SubscriptionFragment::class.java)?.view }
        val button = form.findViewById<View>(R.id.subscription_add_button)!!
        form.findViewById<AmountTextInputField>(R.id.subscription_money)!!.setValueText("320")
        // a selected range of the amount reads back as its start, then its end
        val money = form.findViewById<AmountTextInputField>(R.id.subscription_money)!!
        money.findViewById<EditText>(R.id.edit_text_view)!!.setSelection(1, 3)
        assertEquals(1 to 3, money.getTextSelectionStart() to money.getTextSelectionEnd())
        backend.waitUntil { button.isEnabled }
        // SBER's price from the server, the target's change from it, and no "price unavailable"
        assertTrue(texts(form).toString(), texts(form).containsAll(listOf("Текущая цена 301,5\u00A0₽", "+6.14 %")))
        assertTrue(texts(activity.window.decorView).none { "недоступна" in it })
        button.performClick()
        backend.waitUntil { alerts().size == 2 }
        assertEquals(listOf("SU26238RMFS4_TQOB DECREASE 95", "SBER_TQBR INCREASE 320"), alerts())
        val chips = form.findViewById<ChipGroup>(R.id.subscriptions_chip_group)!!
        backend.waitUntil { chips.childCount == 1 }
        println("Form's chips: ${texts(chips)}")

        // the alerts list: both instruments; SBER's chip deletes its alert
        InstrumentDetailMainViewModelTest.openLink(activity, "brokerapp://subscription")
        val list = { find(activity.supportFragmentManager, SubscriptionsListFragment::class.java)?.view }
        var shown = emptyList<String>()
        backend.waitUntil { shown = list()?.findViewById<View>(R.id.rv_subscriptions)?.let(::texts).orEmpty(); "Сбербанк" in shown }
        println("Alerts: $shown")
        assertTrue(shown.toString(), shown.containsAll(listOf(activity.getString(R.string.stocks), activity.getString(R.string.bonds))))
        val rows = list()!!.findViewById<ViewGroup>(R.id.rv_subscriptions)!!
        val sber = (0 until rows.childCount).map { rows.getChildAt(it) }.single { "Сбербанк" in texts(it) }
        (sber.findViewById<ChipGroup>(R.id.subscriptionsChipGroup)!!.getChildAt(0) as Chip).performCloseIconClick()
        backend.waitUntil { alerts().size == 1 }
        assertEquals(listOf("SU26238RMFS4_TQOB DECREASE 95"), alerts())
        backend.waitUntil { shown = list()?.findViewById<View>(R.id.rv_subscriptions)?.let(::texts).orEmpty(); "Сбербанк" !in shown && "ОФЗ 26238" in shown }
        println("Alerts after the delete: $shown")
    }
}
