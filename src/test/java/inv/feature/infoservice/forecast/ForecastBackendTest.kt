package inv.feature.infoservice.forecast

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.infoservice.forecast.api.presentation.navigation.ForecastDetailScreen
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest
import inv.feature.instrument.overview.presentation.InstrumentDetailOverviewFragment
import java.util.Currency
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
import unnamed.CommonUtils2

/**
 * The analysts' forecast (job E8), against the stand-in server: SBER's card shows the consensus
 * that the server computes from the data file's target prices, and a tap on it opens the forecast
 * screen: the analysts' shares, the lowest, current, average and highest target price, and each
 * analyst's target with its growth over the price, newest first. GAZP has no forecasts: its card
 * shows no forecast, and its forecast screen the error of an empty forecast.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class ForecastBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun theCardsForecastOpensTheAnalystsTargetPrices() {
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))
        InstrumentDetailMainViewModelTest.openLink(activity, "brokerapp://asset?main_type=stock_and_dr&ticker=SBER&classcode=TQBR")
        // The card's block: the consensus of 2 BUY and 1 HOLD, the average of 345, 330 and 300
        // and its growth over the price of 301.50.
        val block = { overview(activity.supportFragmentManager)?.view?.findViewById<View>(R.id.consensusForecastView) }
        assertTrue(BackendLoginTest.waitFor(activity, { block()?.isShown == true }, 20_000))
        val card = BackendLoginTest.texts(activity)
        println("Card: $card")
        assertTrue("Покупать" in card && card.any { Regex("^325\u00a0.+\\(\\+7[.,]79%\\)$").matches(it) })

        block()!!.performClick()
        assertTrue(BackendLoginTest.waitFor(activity, {
            it.contains("ForecastDetailFragment") && "Аналитик В" in BackendLoginTest.texts(activity)
        }, 20_000))
        val texts = BackendLoginTest.texts(activity)
        println("Forecast: $texts")
        val rub = Currency.getInstance("RUB").symbol
        assertTrue(texts.containsAll(listOf("67% (2)", "33% (1)", "0% (0)")))
        assertInOrder(texts, "Минимальная цена", "300 $rub", "Текущая цена", "301.5 $rub", "Консенсус-прогноз", "325 $rub",
            "Максимальная цена", "345 $rub")
        assertInOrder(texts, "330 $rub (9.45)", "Аналитик Б", "345 $rub (14.43)", "Аналитик А", "300 $rub (-0.50)", "Аналитик В")

        // No forecasts for GAZP: the card asks and shows no block; its forecast screen, opened
        // through the app's router, gets an empty forecast and shows the error.
        InstrumentDetailMainViewModelTest.openLink(activity, "brokerapp://asset?main_type=stock_and_dr&ticker=GAZP&classcode=TQBR")
        assertTrue(BackendLoginTest.waitFor(activity, {
            overview(activity.supportFragmentManager)?.viewModel?.screen?.instrumentIsin == "RU0007661625" &&
                backend.server.log().any { it.endsWith("/consensus-forecast -> 404") }
        }, 20_000))
        val gazp = overview(activity.supportFragmentManager)!!
        assertEquals(View.GONE, gazp.requireView().findViewById<View>(R.id.consensusForecastView)!!.visibility)
        CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(gazp), ForecastDetailScreen("RU0007661625"))
        val error = { activity.findViewById<View>(R.id.error_container)?.takeIf { it.isShown } }
        assertTrue(BackendLoginTest.waitFor(activity, { error() != null }, 20_000))
        println("Empty forecast: " + BackendLoginTest.texts(activity))
        assertTrue(backend.server.log().last { "target-prices-forecast" in it }.endsWith("-> 200"))
    }

    /** The texts hold these, one after another (others may come between). */
    private fun assertInOrder(texts: List<String>, vararg expected: String) {
        var from = 0
        for (text in expected) {
            from = texts.subList(from, texts.size).indexOf(text).also { assertTrue("$text after $from", it >= 0) } + from + 1
        }
    }

    private fun overview(manager: FragmentManager): InstrumentDetailOverviewFragment? = manager.fragments
        .filter { it.isVisible }
        .firstNotNullOfOrNull { it as? InstrumentDetailOverviewFragment ?: overview(it.childFragmentManager) }
}
