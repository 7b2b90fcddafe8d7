package inv.feature.ipo.info.impl

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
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
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField
import java.time.Duration

/**
 * Taking part in a tender offer for bonds the client holds (job G5) against the stand-in server,
 * from the start on a saved session logged in with the PIN: brokerapp://ipospo/oferta/OF-26238
 * shows the offer for ОФЗ 26238 (get_oferta_detail: its name, its periods, the offer's price and the
 * bond's market price); taking part opens the form for the IIS, where 2 bonds get the server's
 * commission, which the form's total and commission rows show, and the button sends the signed
 * order, which the server keeps with the client's applications and the result screen confirms.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class IpoOfertaBackendTest {

    private val backend = PinBackend(signOrders = true)

    @After
    fun stop() = backend.stop()

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(activity: FragmentActivity) =
        BackendLoginTest.texts(activity).map { it.replace('\u00a0', ' ').replace('\u202f', ' ') }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun fragment(activity: FragmentActivity, name: String): Fragment = backend.waitFor {
        fragments(activity.supportFragmentManager).firstOrNull { it.javaClass.simpleName == name && it.view != null }
    }

    @Test
    fun theOfferShowsItsTermsAndKeepsAnOrderForTheBondsHeld() {
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        // the offer's terms from the server
        openLink(activity, "brokerapp://ipospo/oferta/OF-26238")
        val participate = backend.waitFor { activity.findViewById<DesignAgreementButtonField>(R.id.participate_button)?.takeIf { it.isShown } }
        val terms = texts(activity)
        println("Offer: $terms")
        assertTrue(terms.containsAll(listOf("ОФЗ 26238", "1 000 ₽", "985 ₽", "Приём заявок: 10.12.2026 – 10.06.2030", "Выкуп облигаций: 17.06.2030")))

        // the form: 2 bonds get the server's commission (0,1 %: 2 ₽)
        participate.getChildAt(1).performClick()
        val form = fragment(activity, "IpoTradeOfertaParticipationFragment").requireView()
        val quantity = { views(form).filterIsInstance<DesignTextInputBaseField>().firstOrNull { it.id == R.id.inputValue } }
        backend.waitFor(quantity).setValueText("2")
        val send = form.findViewById<View>(R.id.button)!!
        // the total and the commission rows show what the server's commission query computed;
        // cells that the account's arrival redraws after the typing show 0 again, and 2 is typed anew
        val rows = listOf("Итого", "2 002 ₽", "Комиссия", "~2 ₽")
        backend.waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            quantity()?.takeIf { it.getValueText().toString() != "2" }?.setValueText("2")
            send.isEnabled && texts(activity).containsAll(rows)
        }
        println("Form: " + texts(activity))

        // the order reaches the server, which keeps it with the client's applications
        send.performClick()
        fragment(activity, "IpoTradeOfertaResultFragment")
        val order = backend.server.state.`object`("ipo").getJSONArray("applications").let { it.getJSONObject(it.length() - 1) }
        assertEquals(listOf("OF-26238", "2002.00", "2.00", 2L, "4100002-MS", "ACCEPTED"),
            listOf(order["offering"], order["amount"], order["commission"], order["quantity"], order["account"], order["status"]))
        println("Result: " + texts(activity))
        assertTrue(texts(activity).contains("Заявка на участие в оферте принята"))
        // the bond's logo was asked by its address (no empty address fetched as GET /)
        assertTrue(backend.server.log().contains("GET /logo/SU26238RMFS4.png -> 200"))
        assertEquals(emptyList<String>(), backend.server.log().filter { it.startsWith("GET / ") })
    }
}
