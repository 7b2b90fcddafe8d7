package inv.feature.raldanex

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity
import inv.design.components.cell.DesignProductCell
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
 * under their pay dates, with the agreement's filter chip; a coupon's row opens its card. The
 * chip unchecked lists every agreement, and its sheet checks the brokerage agreement by name.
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

    private fun rows(view: View): List<DesignProductCell> = when (view) {
        is DesignProductCell -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the view that takes the clicks of the text shown on this screen. */
    private fun tap(screen: () -> View?, text: String) {
        fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
        var view: View = views(screen()!!).first { it is TextView && it.isShown && it.text.toString() == text }
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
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
        assertTrue(texts.containsAll(listOf("Выплаты и события", "ИИС 4100002", "ОФЗ 26238", "Купон", "+355,00 ₽", "10 шт.")))
        assertFalse("100 шт." in texts)
        assertTrue(backend.server.log().any { it.startsWith("payouts calendar 4100002") })

        // a payout's row opens its card: the payment a bond, the count and the sum, the agreement
        rows(calendar()!!).first().performClick()
        val card = { screen(activity.supportFragmentManager, "DistributionCardFragment") }
        BackendLoginTest.waitFor(activity, { "Сумма" in card()?.let(::texts).orEmpty() }, 20_000)
        val cardTexts = card()?.let(::texts).orEmpty().map { it.replace('\u00a0', ' ') }
        println("Card: $cardTexts")
        assertTrue(cardTexts.containsAll(listOf("Купон", "ОФЗ 26238", "35,50 ₽", "10 шт.", "+355,00 ₽", "4100002")))

        // back on the calendar, the chip unchecked lists every agreement's payouts; its sheet
        // checks the brokerage agreement, whose 100 shares' dividend is then listed alone
        activity.onBackPressedDispatcher.onBackPressed()
        BackendLoginTest.waitFor(activity, { "ИИС 4100002" in calendar()?.let(::texts).orEmpty() }, 20_000)
        tap(calendar, "ИИС 4100002")
        BackendLoginTest.waitFor(activity, { "Все счета" in calendar()?.let(::texts).orEmpty() }, 20_000)
        tap(calendar, "Все счета")
        val sheet = { screen(activity.supportFragmentManager, "RaldaNexFilterBottomSheet") }
        BackendLoginTest.waitFor(activity, { "Брокерский счёт 4100001" in sheet()?.let(::texts).orEmpty() }, 20_000)
        println("Sheet: " + sheet()?.let(::texts))
        tap(sheet, "Брокерский счёт 4100001")
        BackendLoginTest.waitFor(activity, { "100 шт." in calendar()?.let(::texts).orEmpty() }, 20_000)
        val brokerage = calendar()?.let(::texts).orEmpty()
        println("Brokerage: $brokerage")
        assertTrue(brokerage.contains("Брокерский счёт 4100001") && "10 шт." !in brokerage)
        assertTrue(backend.server.log().any { it.startsWith("payouts calendar 4100001") })
    }
}
