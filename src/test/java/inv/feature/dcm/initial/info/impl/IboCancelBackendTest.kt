package inv.feature.dcm.initial.info.impl

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest.Companion.openLink
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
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
 * Cancelling a bond placement order (job G7) against the stand-in server, from the start on a saved
 * session logged in with the PIN: the server keeps an order of 2 Sber bonds for the IIS (2 002 ₽
 * reserved, 498,50 ₽ left), placed on 1 December. brokerapp://dcmIbo/order?id=… opens its details
 * (series, account, creation date) with the cancel button; the button's confirmation sends the
 * signed cancellation, the server marks the order cancelled and gives the 2 002 ₽ back, and the
 * screen shows today's cancellation date without the button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class IboCancelBackendTest {

    /**
     * Seeds a single order, IBO-ORDER-1, for agreement 4100002 with a total of 2002.00 RUB and
     * status IN_PROGRESS.
     */
    private val backend = PinBackend(signOrders = true) { server ->
        server.state.`object`("ibo").put("orders", JSONArray().put(JSONObject()
            .put("id", "IBO-ORDER-1").put("bond", "IBO-SBER-001P").put("agreement", "4100002").put("quantity", 2)
            .put("couponRate", "15").put("total", "2002.00").put("currency", "RUB")
            .put("created", "2026-12-01T10:15:00+03:00").put("status", "IN_PROGRESS")))
        // Index 2 is the money entry the cancellation refunds into: 498.50 before, 2500.50 after.
        server.state.list("money").getJSONObject(2).put("value", "498.50")
    }

    @After
    fun stop() = backend.stop()

    /**
     * Recurses through child managers, each fragment listed before its own children.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * Polls for the last matching fragment that has a view; it does not need to be resumed.
     */
    private fun shown(activity: FragmentActivity, name: String): Fragment =
        backend.waitFor { fragments(activity.supportFragmentManager).lastOrNull { it.javaClass.simpleName == name && it.view != null } }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The texts the list shows once laid out on a page. */
    private fun texts(list: RecyclerView): List<String> {
        // Laid out on 720 by 3000 px, so only the rows that fit in that height are bound and read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 3000)
        // No-break spaces become plain ones so amounts compare as typed; narrow no-break spaces
        // are left as they are.
        return views(list).filterIsInstance<TextView>().map { it.text.toString().replace('\u00a0', ' ') }
    }

    @Test
    fun aBondOrderIsCancelledOnTheServer() {
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        openLink(activity, "brokerapp://dcmIbo/order?id=IBO-ORDER-1")
        val list = shown(activity, "IboCancelOrderFragment").requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        val cancel = activity.getString(R.string.ibo_cancel_order_button)
        // The details come from the server, so the cancel button's row may appear only after some
        // polls.
        backend.waitUntil { texts(list).contains(cancel) }
        // The list's texts go in the message, so a failure shows what the screen held.
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("001Р-05", "4100002", "01.12.2026 10:15")))
        views(list).filterIsInstance<Button>().first { it.text == cancel }.performClick()

        val confirm = shown(activity, "IboCancelOrderConfirmFragment").requireView()
        val yes = activity.getString(R.string.legacy_ibo_cancel_yes_cancel)
        // The confirming control is matched by its text or by its content description, whichever
        // it carries.
        views(confirm).first { (it as? TextView)?.text == yes || it.contentDescription == yes }.performClick()

        // Today in UTC+3, as dd.MM.yyyy; once the cancellation succeeds, a row beginning with it
        // appears.
        val today = LocalDate.now(ZoneOffset.ofHours(3)).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        backend.waitUntil { texts(list).any { it.startsWith(today) } }
        assertFalse(texts(list).contains(cancel))
        // Index 0 is the only order seeded above.
        val order = backend.server.state.`object`("ibo").getJSONArray("orders").getJSONObject(0)
        assertEquals("CANCELLED", order.getString("status"))
        // 498.50 + 2002.00 = 2500.50: the reserved total has been returned to the account.
        assertEquals("2500.50", backend.server.state.list("money").getJSONObject(2).getString("value"))
    }
}
