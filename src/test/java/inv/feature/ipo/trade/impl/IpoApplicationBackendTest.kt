package inv.feature.ipo.trade.impl

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import inv.design.components.editable.AmountTextInputField
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest.Companion.openLink
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest
import ru.pellalor.nova.components.buttons.DesignAgreementButtonField

/**
 * Submitting an IPO application (job G3) against the stand-in server, from the start on a saved
 * session logged in with the PIN: the offering's details (brokerapp://ipospo/instrument/IPO-ASTR)
 * offer to take part; its form shows the offering's price range, the client's accounts of the
 * offering's market with their money (the IIS first) and the offering's minimum amount.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class IpoApplicationBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(activity: FragmentActivity) =
        BackendLoginTest.texts(activity).map { it.replace('\u00a0', ' ').replace('\u202f', ' ') }

    @Test
    fun theOfferingsFormShowsTheAccountsAndTheMinimum() {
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
        assertTrue(texts.contains("IPO деньги диапазон: 300, 333 ₽"))
        assertTrue(texts.any { it.endsWith("1 000 ₽") })
    }
}
