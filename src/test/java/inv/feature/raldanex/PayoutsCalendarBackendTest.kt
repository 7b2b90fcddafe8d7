package inv.feature.raldanex

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest.Companion.openLink
import org.junit.After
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
 * The payouts and corporate-events calendar and one payout's card (job J4) against the stand-in
 * server, from the start on a saved session logged in with the PIN: the link
 * brokerapp://corpact/allevents for the IIS 4100002 lists the coming year's coupons of its 10 bonds
 * under their pay dates, with the agreement's filter chip.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class PayoutsCalendarBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The view of the shown fragment of this class, in the activity's nested fragments. */
    private fun screen(fragments: FragmentManager, name: String): View? = fragments.fragments.firstNotNullOfOrNull {
        if (it.javaClass.simpleName == name && it.isVisible) it.view else screen(it.childFragmentManager, name)
    }

    @Test
    fun theCalendarListsTheCouponsOfTheHoldings() {
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        openLink(activity, "brokerapp://corpact/allevents?agreement=4100002&from=portfolio")
        val calendar = { screen(activity.supportFragmentManager, "RaldaNexFragment") }
        val listed = BackendLoginTest.waitFor(activity, { "10 шт." in calendar()?.let(::texts).orEmpty() }, 20_000)
        val texts = calendar()?.let(::texts).orEmpty()
        println("Texts: $texts")
        assertTrue("server log: " + backend.server.log().takeLast(10), listed)
        // the title, the agreement's filter chip, the pay dates and the bonds held on it
        assertTrue(texts.containsAll(listOf("Выплаты и события", "ИИС 4100002", "10 шт.")))
        assertFalse("100 шт." in texts)
        assertTrue(backend.server.log().any { it.startsWith("payouts calendar 4100002") })
    }
}
