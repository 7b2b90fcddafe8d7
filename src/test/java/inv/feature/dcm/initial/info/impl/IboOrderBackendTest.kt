package inv.feature.dcm.initial.info.impl

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.singletons.DrariRioItemViewState
import inv.coreui.adapter.BaseAdapter
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.view.IboObreRex
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest.Companion.openLink
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest
import ru.pellalor.nova.components.buttons.DesignAgreementButtonField

/**
 * Bonds at initial placement (job G6) against the stand-in server, from the start on a saved session
 * logged in with the PIN: brokerapp://dcmIbo/instrumentList lists the server's two placements (with
 * their issuers' logos from the server, no empty address asked), and
 * its first card, the banner above them, opens the server's lesson on placements (asked by its tag:
 * the test turns the `Cdl` switch `tagDeeplinks` on), and the tips card below them its two others;
 * back from them, the Sber bond's row opens its
 * details (back from them the list again, and the row once more: its terms and the issuer's text),
 * whose participate button opens
 * the order form for the first account that can pay (the IIS, 2 500,5 ₽). 20 000 ₽ is more than the
 * account holds: the form shows its not-enough-money banner and can't go on; 2 000 ₽ buys 2 bonds,
 * priced by the server with its commission (2 ₽, 2 002 ₽ in all); the order sheet places the order,
 * the server keeps it and reserves 2 002 ₽ of the IIS money, and the result screen shows its message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class IboOrderBackendTest {

    private val backend = PinBackend(signOrders = true) { server ->
        server.state.`object`("staticConfig").getJSONArray("domains").put(JSONObject(
            """{"name": "Cdl", "config": {}, "featureToggles": [{"name": "tagDeeplinks", "enabled": true}]}"""))
    }

    @After
    fun stop() = backend.stop()

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun shown(activity: FragmentActivity, name: String): Fragment =
        backend.waitFor { fragments(activity.supportFragmentManager).lastOrNull { it.javaClass.simpleName == name && it.view != null } }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(view: View) =
        views(view).filterIsInstance<TextView>().map { it.text.toString().replace('\u00a0', ' ').replace('\u202f', ' ') }

    /** Runs the main looper with its clock moving (the form waits half a second after typing) until [done] holds. */
    private fun later(done: () -> Boolean) {
        val deadline = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(20)
        }
        error("timed out; server log: " + backend.server.log().takeLast(10))
    }

    /** Lays the list out on a page (the app bar above it takes the screen's height here) and taps the row that shows [text] (null: the first row). */
    private fun tap(list: RecyclerView, text: String?) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 3000)
        (0 until list.childCount).map { list.getChildAt(it) }.first { text == null || text in texts(it) }.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aBondOrderIsKeptByTheServer() {
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        openLink(activity, "brokerapp://dcmIbo/instrumentList")
        val list = shown(activity, "DrariRioFragment").requireView().findViewById<RecyclerView>(R.id.recyclerview)!!
        @Suppress("UNCHECKED_CAST")
        val bonds = backend.waitFor { (list.adapter as BaseAdapter<Any>).items.filterIsInstance<DrariRioItemViewState>().takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Сбер 001Р-05", "Газпром 002Р-07"), bonds.map { it.bondTitle })
        assertEquals(listOf("1 000 ₽", "1 000 ₽"), bonds.map { it.offerPrice.replace('\u00a0', ' ') })
        assertEquals(listOf("Сбор заявок до 30.06.2030", "Сбор заявок до 15.07.2030"), bonds.map { it.offerEndingDescription })

        // the first card, the banner above the bonds, opens the server's lesson tagged iboAbout; back, the list
        tap(list, null)
        // the rows laid out show their issuers' logos, the server's pictures (no empty address fetched)
        backend.waitUntil { backend.server.log().containsAll(listOf("GET /logo/SBER.png -> 200", "GET /logo/GAZP.png -> 200")) }
        backend.waitUntil { texts(shown(activity, "LessonFragment").requireView()).contains("Что такое размещение облигаций") }
        activity.onBackPressedDispatcher.onBackPressed()
        val listed = shown(activity, "DrariRioFragment").requireView().findViewById<RecyclerView>(R.id.recyclerview)!!
        @Suppress("UNCHECKED_CAST")
        backend.waitUntil { (listed.adapter as BaseAdapter<Any>).items.any { it is DrariRioItemViewState } }

        // the tips card under the bonds: its left card opens the lesson tagged iboAdvantages, its right one iboPlacementMethods
        for ((card, header) in listOf(R.id.left_card to "Чем размещение выгодно инвестору", R.id.right_card to "Как проходит размещение")) {
            val tips = shown(activity, "DrariRioFragment").requireView().findViewById<RecyclerView>(R.id.recyclerview)!!
            // laid out in the poll: the app's own layout pass (the logos' pictures arriving) leaves the list no room
            backend.waitFor {
                tips.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
                tips.layout(0, 0, 720, 3000)
                tips.findViewById<View>(card)
            }.performClick()
            ShadowLooper.idleMainLooper()
            backend.waitUntil { texts(shown(activity, "LessonFragment").requireView()).contains(header) }
            activity.onBackPressedDispatcher.onBackPressed()
        }
        val back = shown(activity, "DrariRioFragment").requireView().findViewById<RecyclerView>(R.id.recyclerview)!!
        @Suppress("UNCHECKED_CAST")
        backend.waitUntil { (back.adapter as BaseAdapter<Any>).items.any { it is DrariRioItemViewState } }

        tap(back, "Сбер 001Р-05")
        // back from its details: the list again (no empty screen of the proxies left between), and the bond once more
        shown(activity, "IboDetailsFragment")
        activity.onBackPressedDispatcher.onBackPressed()
        val again = shown(activity, "DrariRioFragment").requireView().findViewById<RecyclerView>(R.id.recyclerview)!!
        @Suppress("UNCHECKED_CAST")
        backend.waitUntil { (again.adapter as BaseAdapter<Any>).items.any { it is DrariRioItemViewState } }
        tap(again, "Сбер 001Р-05")
        val details = shown(activity, "IboDetailsFragment").requireView()
        backend.waitUntil { texts(details).contains("Крупнейший банк страны") }
        assertTrue(texts(details).containsAll(listOf("30.06.2030 18:00", "03.07.2030", "1 000 ₽", "3 года", "Ежемесячно")))
        backend.waitFor { details.findViewById<DesignAgreementButtonField>(R.id.agreement_button)?.takeIf { it.isShown } }.getChildAt(1).performClick()

        val form = shown(activity, "IboParticipationFragment").requireView()
        val fields = form.findViewById<RecyclerView>(R.id.recycler_view)!!
        val button = form.findViewById<View>(R.id.continue_button)!!
        val notEnough = activity.getString(R.string.legacy_ibo_participation_banner_title)
        val input = backend.waitFor { views(fields).filterIsInstance<IboObreRex>().firstOrNull() }
        assertTrue(texts(form).contains("2 500,5 ₽"))
        input.setInputTextValue("20000")
        later { texts(form).contains(notEnough) }
        assertFalse(button.isEnabled)

        backend.waitFor { views(fields).filterIsInstance<IboObreRex>().firstOrNull() }.setInputTextValue("2000")
        later { button.isEnabled && texts(form).contains("2 002 ₽") }
        assertFalse(texts(form).contains(notEnough))
        button.performClick()
        val sheet = shown(activity, "IboOrderBottomSheetFragment").requireView()
        assertTrue(texts(sheet).containsAll(listOf("2", "2 ₽", "2 002 ₽")))
        sheet.findViewById<View>(R.id.button)!!.performClick()

        val result = shown(activity, "IboOrderResultFragment").requireView()
        backend.waitUntil { texts(result).contains("Заявка на 2 облигаций принята") }
        val orders = backend.server.state.`object`("ibo").getJSONArray("orders")
        assertEquals(1, orders.length())
        assertEquals(listOf("IBO-SBER-001P", "4100002", "2", "2002.00"),
            listOf("bond", "agreement", "quantity", "total").map { orders.getJSONObject(0).get(it).toString() })
        assertEquals("498.50", backend.server.state.list("money").getJSONObject(2).getString("value"))
        assertFalse(backend.server.log().any { it.startsWith("GET / ") })
    }
}
