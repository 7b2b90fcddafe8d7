package inv.feature.corpactionsbuybacks

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import inv.design.view.swipe.SwipeMenuLayout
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
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField

/**
 * Tendering shares in a buyback (job J2) against the stand-in server, from the start on a saved
 * session logged in with the PIN: the buyback's link (brokerapp://meltenor_bids/801) opens SBER's
 * buyback with the price, dates, fee and the 100 shares held that the server computes; taking
 * part with 150 shares keeps the order button off, 40 shares are sent and the
 * completion screen shows them; the server keeps the bid, the buyback's details, opened again,
 * list it with 60 shares left; the bid's card cancels it and the server marks it cancelled.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class BuybackBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    private fun texts(activity: FragmentActivity) =
        BackendLoginTest.texts(activity).map { it.replace('\u00a0', ' ').replace('\u202f', ' ') }

    private fun waitForTexts(activity: FragmentActivity, vararg expected: String) =
        backend.waitUntil { texts(activity).containsAll(expected.toList()) }

    private fun view(manager: FragmentManager, name: String): View? = manager.fragments
        .filter { it.isAdded }
        .firstNotNullOfOrNull { if (it.javaClass.simpleName == name) it.view else view(it.childFragmentManager, name) }

    @Test
    fun theBidIsKeptAndCancelled() {
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        // price, execution and end dates, the fee and the shares held
        openLink(activity, "brokerapp://meltenor_bids/801")
        waitForTexts(activity, "320 ₽", "02.04.2030", "16.03.2030", "150 ₽", "100 шт.")
        backend.click(activity, R.id.btn_action)

        // more shares than held: the order can't be sent (and the set-all link hides)
        val form = backend.waitFor { view(activity.supportFragmentManager, "BuybackParticipateFragment")?.takeIf { it.isShown } }
        val field = backend.waitFor { form.findViewById<DesignTextInputBaseField>(R.id.count)?.takeIf { it.isShown } }
        val confirm = form.findViewById<View>(R.id.confirm_button)!!
        waitForTexts(activity, "Счёт 4100001", "Доступно: 100 шт.")
        field.valueView.setText("150")
        val setAll = form.findViewById<View>(R.id.set_all_text)!!
        backend.waitUntil { !confirm.isEnabled && !setAll.isShown }
        field.valueView.setText("40")
        backend.waitUntil { confirm.isEnabled && setAll.isShown }
        waitForTexts(activity, "12 800 ₽")
        backend.click(activity, R.id.confirm_button)
        backend.waitUntil { "BuybackParticipateCompletionFragment" in backend.fragments(activity) }
        assertTrue(texts(activity).containsAll(listOf("12 800 ₽・40 шт.", "4100001", "02.04.2030")))

        val bids = backend.server.state.`object`("buybacks").getJSONArray("bids")
        assertEquals(1, bids.length())
        val bid = bids.getJSONObject(0)
        assertEquals(listOf(801, "4100001-MS", 40L, "IN_PROGRESS"),
            listOf(bid.getInt("buyback"), bid.getString("account"), bid.getLong("quantity"), bid.getString("status")))

        // the details again: the bid in progress, 60 shares left
        openLink(activity, "brokerapp://meltenor_bids/801")
        waitForTexts(activity, "60 шт.", "В обработке")
        val list = view(activity.supportFragmentManager, "BuybackDetailsFragment")!!.findViewById<RecyclerView>(R.id.rv_items)!!
        (0 until list.childCount).map { list.getChildAt(it) }.single { it is SwipeMenuLayout }.performClick()

        // the bid's card cancels it after the sheet's confirmation
        backend.waitUntil { "BuybackOperationDetailsFragment" in backend.fragments(activity) }
        backend.click(activity, R.id.btn_cancel)
        backend.waitFor { view(activity.supportFragmentManager, "MelteNorInfoDialogFragment")?.findViewById<View>(R.id.action_button) }
            .performClick()
        backend.waitUntil { "BuybackParticipateCancelFragment" in backend.fragments(activity) }
        println("Cancel: " + texts(activity))
        assertEquals("CANCELED", bid.getString("status"))
        assertTrue(backend.server.log().single { "bids/cancelorder" in it }.endsWith("-> 200"))
    }
}
