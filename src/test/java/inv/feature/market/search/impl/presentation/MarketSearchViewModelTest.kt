/*
 * Drives the market search view model through its feature's Koin scope, with InstrumentRepository
 * replaced by a reflective proxy, and then polls the results view model's state flow. Polling
 * stops once the flow holds data for the typed query or an error. The proxy's deleteAll answers
 * the three names and mapSummaries records the ids it is asked for. Only the first ticker comes
 * back active for trade, and mapItems fails. The test therefore checks two things: which ids reach
 * the static-data lookup, and which titles survive it.
 */
package inv.feature.market.search.impl.presentation

import app.analytics11.InstrumentRepository
import app.instrument4.InstrumentName
import app.instrument4.InstrumentStaticData
import instrument.InstrumentId
import inv.feature.market.search.impl.di.MarketSearchFeatureImpl
import inv.feature.market.search.impl.presentation.viewmodel.SearchInstrumentViewModel
import java.lang.reflect.Proxy
import market.query.SearchState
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
 * Searching for an instrument (job D2), through the market search feature's scope with only the
 * instrument data source (the GraphQL one) replaced: a typed query shows, once typing pauses, the
 * tradable instruments whose ticker or name holds it, and none that is not active for trade.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class MarketSearchViewModelTest {

    @Test
    fun aTypedQueryShowsTheTradableInstrumentsThatHoldIt() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), MarketSearchFeatureImpl).scope
        val names = listOf(InstrumentName("SBER", "TQBR", "MOEX", "STOCK", "Сбербанк", "Сбербанк России"),
            InstrumentName("SBERP", "TQBR", "MOEX", "STOCK", "Сбербанк", "Сбербанк России ап"),
            InstrumentName("GAZP", "TQBR", "MOEX", "STOCK", "Газпром", "Газпром"))
        // Only the active flag changes between tickers, so it alone decides which of the looked-up
        // instruments can remain in the results.
        fun static(ticker: String, active: Boolean) = InstrumentStaticData(InstrumentId(ticker, "TQBR"), "RU000$ticker", "MOEX",
            "Сбербанк России", "STOCK_AND_DR", "COMMON_STOCK", null, InstrumentStaticData.CompanyData("", "Сбербанк", "ПАО Сбербанк"),
            active, false, "")
        // Each mapSummaries call appends its id list here, and the later single() requires exactly
        // one such call.
        val asked = mutableListOf<List<*>>()
        // Calls are matched by method name, so any other call, or a renamed method, ends in error.
        // mapItems always throws, yet data is still expected, so the search has to list
        // instruments without market data.
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(InstrumentRepository::class.java)) { _, method, args ->
            when (method.name) {
                "deleteAll" -> names
                "mapSummaries" -> (args[0] as List<*>).also { asked += it }
                    .map { static((it as InstrumentId).ticker, it.ticker == "SBER") }
                "mapItems" -> throw IllegalStateException("no market data")
                else -> error("unexpected call ${method.name}")
            }
        } as InstrumentRepository)
        val viewModel = scope.get<MarketSearchViewModel>()
        val results = scope.get<SearchInstrumentViewModel>()

        viewModel.updateQueryText("SBER")
        var shown: Any? = null
        val deadline = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper()
            shown = results.stateFlow.value.data
            // An earlier state may hold data for another query, so only data for this query ends
            // the wait. An error ends it too, and the cast below then fails at once. After 30 s
            // the last value is kept.
            if (shown is SearchState.SearchStateData && shown.query == "SBER" || shown is SearchState.SearchStateError) break
            Thread.sleep(20)
        }
        val data = shown as SearchState.SearchStateData
        // The third name's ticker does not hold the query, so only the first two ids, in list
        // order, reach mapSummaries.
        assertEquals(listOf(InstrumentId("SBER", "TQBR"), InstrumentId("SBERP", "TQBR")), asked.single())
        // Of those two, only the active one is kept, leaving a single title.
        assertEquals(listOf("Сбербанк"), data.instruments.values.flatten().map { it.title })
    }
}
