package inv.feature.ipo.trade.impl

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.button.MaterialButton
import inv.design.components.editable.AmountTextInputField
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest
import ru.pellalor.nova.components.buttons.DesignAgreementButtonField
import java.time.Duration

/**
 * Submitting an IPO application (job G3) against the stand-in server, from the start on a saved
 * session logged in with the PIN: the offering's details (brokerapp://ipospo/instrument/IPO-ASTR)
 * offer to take part; its form shows the offering's price range, the client's accounts of the
 * offering's market with their money (the IIS first) and the offering's minimum amount; 1 000 ₽ gets
 * the server's commission, and the order sheet sends the application, which the server keeps and
 * the result screen confirms.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class IpoApplicationBackendTest {

    private val backend = PinBackend(signOrders = true)

    @After
    fun stop() = backend.stop()

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(activity: FragmentActivity) =
        BackendLoginTest.texts(activity).map { it.replace('\u00a0', ' ').replace('\u202f', ' ') }

    @Test
    fun theFormShowsTheAccountsAndSendsTheApplication() {
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        openLink(activity, "brokerapp://ipospo/instrument/IPO-ASTR")
        val participate = backend.waitFor { activity.findViewById<DesignAgreementButtonField>(R.id.agreement_button)?.takeIf { it.isShown } }
        participate.getChildAt(1).performClick()
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("IpoTradeFragment") }, 20_000))
        val form = activity.findViewById<ViewGroup>(R.id.recyclerView)!!
        backend.waitFor { views(form).filterIsInstance<AmountTextInputField>().lastOrNull() }
        // the accounts of the offering's market with their money, and the offering's minimum
        backend.waitUntil { texts(activity).containsAll(listOf("ИИС", "2 500,5 ₽")) }
        val texts = texts(activity)
        println("Form: $texts")
        assertTrue(texts.contains("300 – 333 ₽"))
        assertTrue(texts.any { it.endsWith("1 000 ₽") })

        // 1 000 ₽: the server's commission and total show; the button's order sheet sends the application
        views(form).filterIsInstance<AmountTextInputField>().last().setValueText("1000")
        backend.waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); texts(activity).contains("1 005 ₽") }
        views(form).filterIsInstance<MaterialButton>().last().performClick()
        val sheet = backend.waitFor { fragments(activity.supportFragmentManager).firstOrNull { it.javaClass.simpleName == "IpoTradeBottomSheetFragment" && it.view != null } }
        backend.waitUntil { sheet.requireView().findViewById<View>(R.id.button)!!.hasOnClickListeners() }
        sheet.requireView().findViewById<View>(R.id.button)!!.performClick()
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("IpoTradeResultFragment") }, 20_000))
        val application = backend.server.state.`object`("ipo").getJSONArray("applications").let { it.getJSONObject(it.length() - 1) }
        // the sheet sends the total with the commission, for the IIS chosen on the form
        assertEquals(listOf("IPO-ASTR", "1005.00", "4100002", "ACCEPTED"),
            listOf(application["offering"], application["amount"], application["agreement"], application["status"]))
        assertTrue(texts(activity).contains("Заявка принята"))
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
