package inv.feature.corpactions

import android.view.MotionEvent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import inv.design.components.card.DesignProductCardView
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.corpactions.impl.presentation.ininstrument.MelteNorInInstrumentFragment
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest

/**
 * The instrument's corporate actions (job E9), against the stand-in server: SBER's card shows the
 * strip of the actions that the server lists for its isin (the data file's buyback and the
 * shareholders' meeting), each with its price or date, under the strip's title; a tap on the
 * buyback's card opens its details. The link brokerapp://corpactions lists the actions on the
 * client's holdings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class CorpActionsBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun theCardShowsTheInstrumentsCorporateActions() {
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))
        InstrumentDetailMainViewModelTest.openLink(activity, "brokerapp://asset?main_type=stock_and_dr&ticker=SBER&classcode=TQBR")
        val list = { strip(activity.supportFragmentManager)?.view?.findViewById<RecyclerView>(R.id.list_view) }
        val shown = BackendLoginTest.waitFor(activity, { (list()?.adapter?.itemCount ?: 0) >= 2 }, 20_000)
        println("Log: " + backend.server.log().filter { "corp-actions" in it })
        println("Card: " + BackendLoginTest.texts(activity))
        assertTrue(shown)
        // The buyback with its price and date, then the meeting with its instructions deadline.
        val texts = BackendLoginTest.texts(activity)
        val buyback = texts.indexOfFirst { it.startsWith("Цена: 320") && it.endsWith("₽") }
        assertTrue(buyback > 0 && texts[buyback - 1] == "До 16 марта")
        assertTrue(texts.indexOf("До 20 июня") > buyback)
        assertTrue(backend.server.log().single { "corp-actions/list" in it }.endsWith("-> 200"))
        assertEquals("Корпоративные действия", strip(activity.supportFragmentManager)!!.view!!.findViewById<TextView>(R.id.main_title)!!.text.toString())

        // A finger on the buyback's card (the first) reaches the inner layout that holds its listener.
        val card = (0 until list()!!.childCount).map { list()!!.getChildAt(it) }.first { it is DesignProductCardView }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            card.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, card.width / 2f, card.height / 2f, 0))
        }
        backend.waitUntil { "BuybackDetailsFragment" in backend.fragments(activity) }
        backend.waitUntil { BackendLoginTest.texts(activity).map { it.replace('\u00a0', ' ') }.containsAll(listOf("320 ₽", "02.04.2030", "Цена выкупа", "Приём заявок до")) }

        // The actions on the holdings (J1): the link opens the list of SBER's and the OFZ's
        // actions, each with its date and price; GAZP's buyback (180 ₽), not held, stays out.
        // The server holds its answer a moment, so the list first shows its loading state.
        synchronized(backend.server.state) {
            InstrumentDetailMainViewModelTest.openLink(activity, "brokerapp://corpactions")
            backend.waitUntil { "MelteNorListFragment" in backend.fragments(activity) }
            repeat(25) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        }
        val rows = listOf("До 16 марта", "Цена: 320 ₽", "Сбербанк", "До 20 апреля", "Цена: 98,5 ₽", "ОФЗ 26238", "До 20 июня", "Цена: 0 ₽", "Сбербанк")
        val shownTexts = { BackendLoginTest.texts(activity).map { it.replace('\u00a0', ' ') } }
        backend.waitUntil { shownTexts().containsAll(rows) }
        assertEquals(rows, shownTexts().dropWhile { it != rows[0] }.take(rows.size))
        assertTrue(shownTexts().none { it.startsWith("Цена: 180") })
        assertEquals(2, backend.server.log().count { "corp-actions/list" in it && it.endsWith("-> 200") })
    }

    private fun strip(manager: FragmentManager): MelteNorInInstrumentFragment? = manager.fragments
        .filter { it.isAdded }
        .firstNotNullOfOrNull { it as? MelteNorInInstrumentFragment ?: strip(it.childFragmentManager) }
}
