package inv.feature.welsaria

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest.Companion.openLink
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

/**
 * The qualified-investor gate of an instrument card (job N1) against the stand-in server, from the
 * start on a saved session logged in with the PIN: SBER's survey code on the server asks for the
 * qualified investor status ("QUALIFIED"), which the client lacks; as the client holds SBER, its card
 * offers the how-to-buy button in place of buy, and its details name the requirement. The button
 * opens the dialog that asks for the status, not locked (no return button) since it is not the buy
 * path. Its how-to-get-status link opens the server's lesson on the status (the `Cdl` switch
 * `tagDeeplinks` lets the app ask lessons by tag).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class QualificationRequiredBackendTest {

    private val backend = PinBackend { server ->
        val instruments = server.state.list("instruments")
        (0 until instruments.length()).map { instruments.getJSONObject(it) }.first { it.getString("key") == "SBER" }.put("surveyCode", "QUALIFIED")
        server.state.`object`("staticConfig").getJSONArray("domains").put(JSONObject(
            """{"name": "Cdl", "config": {}, "featureToggles": [{"name": "tagDeeplinks", "enabled": true}]}"""))
    }

    @After
    fun stop() = backend.stop()

    /** The view of the dialog that shows, if any. */
    private fun dialog(activity: FragmentActivity): View? {
        fun find(manager: FragmentManager): View? = manager.fragments.firstNotNullOfOrNull { fragment ->
            (fragment as? DialogFragment)?.dialog?.takeIf { it.isShowing }?.window?.decorView ?: find(fragment.childFragmentManager)
        }
        return find(activity.supportFragmentManager)
    }

    @Test
    fun aHeldQualifiedInvestorsInstrumentsHowToBuyAsksForTheStatus() {
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        // SBER's card: the how-to-buy button in place of buy opens the dialog that asks for the
        // status, which the card's details also name
        openLink(activity, "brokerapp://asset?main_type=stock_and_dr&ticker=SBER&classcode=TQBR")
        backend.click(activity, R.id.btnHowToBuy)
        assertEquals(false, activity.window.decorView.findViewById<View>(R.id.btnBuy)!!.isShown)
        val title = activity.getString(R.string.instrument_main_qualification_dialog_title)
        val gate = backend.waitFor { dialog(activity)?.takeIf { it.findViewById<TextView>(R.id.title)?.text?.toString() == title } }
        println("Gate: " + backend.fragments(activity) + " " + BackendLoginTest.texts(activity))
        assertTrue("QualificationRequiredDialog" in backend.fragments(activity))
        assertTrue(title in BackendLoginTest.texts(activity))
        assertTrue(gate.findViewById<View>(R.id.description)!!.isShown)
        // not from the buy path: the sheet is not locked and has no return button
        assertEquals(false, gate.findViewById<View>(R.id.btn_return)!!.isShown)

        // its link opens the server's lesson tagged howtogetqualstatus
        gate.findViewById<View>(R.id.btn_how_to_get_status)!!.performClick()
        backend.waitUntil { "Как стать квалифицированным инвестором" in BackendLoginTest.texts(activity) }
        assertTrue(BackendLoginTest.texts(activity).any { it.startsWith("Статус квалифицированного инвестора присваивает брокер") })
    }
}
