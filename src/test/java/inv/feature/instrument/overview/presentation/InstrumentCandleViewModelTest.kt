package inv.feature.instrument.overview.presentation

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest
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
 * The price chart (job E2), against the stand-in server: on SBER's card, choosing the month period
 * shows day candles cut from the data file's price history, oldest first, each with the first,
 * highest, lowest and last price of its day.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class InstrumentCandleViewModelTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun choosingAPeriodShowsTheCandlesOfThatSize() {
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))
        InstrumentDetailMainViewModelTest.openLink(activity, "brokerapp://asset?main_type=stock_and_dr&ticker=SBER&classcode=TQBR")
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("InstrumentDetailOverviewFragment") }, 20_000))
        val candles = overview(activity.supportFragmentManager)!!.candleViewModel.candles

        click(activity.window.decorView, "1М")
        BackendLoginTest.waitFor(activity, { !candles.value.isLoading && candles.value.data.size == 3 }, 20_000)
        val shown = candles.value
        println("Candles: " + shown.data)
        shown.exception?.let { throw it }
        // Days 14, 15 and 16 December: their trades' first, highest, lowest and last prices.
        assertEquals(listOf(290f, 292.5f, 295f), shown.data.map { it.open })
        assertEquals(listOf(293.4f, 296.8f, 299.9f), shown.data.map { it.high })
        assertEquals(listOf(290f, 292.5f, 295f), shown.data.map { it.low })
        assertEquals(listOf(292f, 295.1f, 298f), shown.data.map { it.close })
    }

    private fun overview(manager: FragmentManager): InstrumentDetailOverviewFragment? =
        manager.fragments.firstNotNullOfOrNull { it as? InstrumentDetailOverviewFragment ?: overview(it.childFragmentManager) }

    /** Clicks the shown view with this text, or the nearest clickable view that holds it. */
    private fun click(root: View, text: String) {
        val found = find(root, text) ?: error("no $text shown")
        var view: View = found
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
    }

    private fun find(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
