/*
 * Checks that CurrenciesPageViewModel, taken from the market instrument list feature's Koin scope,
 * lists only currencies and orders them by the page's price. The test starts the app online and
 * declares a proxy InstrumentRepository in that scope before resolving the view model from it. It
 * then calls shown once per page, and shown polls the view model until rows arrive.
 */
package inv.feature.market.instrumentlist.impl.presentation.viewmodel

import app.analytics11.InstrumentRepository
import app.instrument4.MarketData
import inv.feature.market.instrumentlist.impl.di.MarketInstrumentListFeatureImpl
import inv.feature.market.instrumentlist.impl.presentation.model.CurrenciesTabViewPage
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.math.BigDecimal.ZERO
import java.util.Currency
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * Currencies and their rates (job D5), through the market instrument list feature's scope with only
 * the instrument data source (the GraphQL one) replaced: a currency page shows the currencies alone,
 * the last-price page ordered by last price and the close-price page by close price, dearest first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class CurrenciesPageViewModelTest {

    @Test
    fun eachPageShowsTheCurrenciesByItsPrice() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), MarketInstrumentListFeatureImpl).scope
        // Builds a MarketData row in which only the ticker, main type, name, last price, close
        // price and currency vary; the currency defaults to RUB.
        fun data(ticker: String, mainType: String, name: String, last: String, close: String, currency: Currency? = Currency.getInstance("RUB")) =
            MarketData(ticker, "CETS", "MOEX", mainType, mainType, name, ticker, null, "", ZERO, ZERO, BigDecimal(last), BigDecimal(close), currency,
            ZERO, ZERO, ZERO, "", name, name, "", "", false, "")
        // The proxy answers only saveAll, with the same four rows; any other call fails the test
        // and names the method.
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(InstrumentRepository::class.java)) { _, method, _ ->
            when (method.name) {
                "saveAll" -> listOf(data("USD000UTSTOM", "CURRENCY", "Доллар", "90", "92"),
                    data("SBER", "STOCK_AND_DR", "Сбербанк", "250", "240"),
                    data("EUR_RUB__TOM", "CURRENCY", "Евро", "100", "91"),
                    // A rate that comes without its currency is shown too.
                    data("CNYRUB_TOM", "CURRENCY", "Юань", "12", "13", currency = null))
                else -> error("unexpected call ${method.name}")
            }
        } as InstrumentRepository)

        // By last price, the euro (100) comes before the dollar (90) and the yuan (12), and the
        // stock SBER is left out.
        assertEquals(listOf("Евро", "Доллар", "Юань"), shown(scope.get(), CurrenciesTabViewPage.BY_LAST))
        // By close price, the dollar (92) comes before the euro (91) and the yuan (13).
        assertEquals(listOf("Доллар", "Евро", "Юань"), shown(scope.get(), CurrenciesTabViewPage.BY_CLOSE))
    }

    /**
     * Calls init with the page, then idles the main looper every 20 ms. It returns the cell titles
     * from the first non-null data, or fails with the last state after 30 s.
     */
    private fun shown(viewModel: CurrenciesPageViewModel, page: CurrenciesTabViewPage): List<String> {
        viewModel.init(page)
        val deadline = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper()
            viewModel.instruments.value.data?.let { cells -> return cells.map { it.cellData.title } }
            Thread.sleep(20)
        }
        error("the page stayed ${viewModel.instruments.value}")
    }
}
