/*
 * Each test starts the app online, takes the selections feature's Koin scope and declares in it an
 * ApolloClient whose NetworkTransport answers from prepared query data. Only after that
 * declaration is the view model taken from the scope, so it is built with that client.
 * loadInstrumentSelection starts the query; the test then runs the main looper until headerState
 * is set or an error is posted, and reads paramsState and table. The second test moves the main
 * looper's clock forward to reach the market data query and polls until the parameters change.
 * @After closes the scope so the next test declares its own client.
 */
package inv.feature.infoservice.sollevel.impl.presentation.viewmodel

import app.selection.disclaimer.DetailBlockTextViewState
import app.selection.disclaimer.ParameterViewState
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.network.NetworkTransport
import inv.feature.infoservice.sollevel.impl.data.GetSelectionInstrumentQuery
import inv.feature.infoservice.sollevel.impl.data.GetSelectionMarketDataQuery
import inv.feature.infoservice.sollevel.impl.di.SolleVelFeatureImpl
import inv.feature.infoservice.sollevel.impl.domain.model.SelectionParameterType
import inv.network.apollo.type.InstrumentMainType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.sberinvestor.LauncherStartTest
import java.util.concurrent.TimeUnit
import unnamed.CommonUtils2

/**
 * One stock of an analysts' selection (job K6), through the selections feature's scope with only
 * the GraphQL transport replaced: the stock asked for shows its name and its growth and target
 * price. Its interactor takes the portfolio's buy availability, which the feature once asked for
 * as the instruments' GraphQL data source.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class RegularSelectionInstrumentViewModelTest {

    @Test
    fun theStockShowsItsGrowthAndTarget() {
        // This comes before the scope lookup, which reads Koin's global context.
        LauncherStartTest.startOnline()
        // This is the same scope that closeScope closes after the test.
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), SolleVelFeatureImpl).scope
        // Records the selection id, ticker and class code of each query sent, to check that
        // exactly one query went out with the view model's arguments.
        val asked = mutableListOf<Triple<String, String, String>>()
        // The analysts' text comes in blocks of views; a block may have no views.
        val content = GetSelectionInstrumentQuery.Content(
            GetSelectionInstrumentQuery.ChapterMetadata("ch-1", "TEXT", null, GetSelectionInstrumentQuery.Securities2("RU0009029540", null)),
            listOf(GetSelectionInstrumentQuery.Block(GetSelectionInstrumentQuery.BlockMetadata("b-1", "TEXT",
                GetSelectionInstrumentQuery.BlockTitle(null, "Risks")), emptyList())))
        // The market data carries "365" and "21,6%", which the asserts below expect back unchanged
        // as the target price and the potential growth.
        val stock = GetSelectionInstrumentQuery.Data(GetSelectionInstrumentQuery.GetSelectionInstrument(
            InstrumentMainType.STOCK_AND_DR, "SberCIB", content, GetSelectionInstrumentQuery.Instrument2("SBER", "TQBR",
                "RU0009029540", "sber.png", "Финансы", "Сбербанк", false, null,
                GetSelectionInstrumentQuery.Marketdata("300", "365", "21,6%", null, null, null, null, null, null, null))))
        // The client is declared before the view model is got, so the view model's dependencies
        // take this client rather than one that sends requests over the network.
        scope.declare(ApolloClient.Builder().networkTransport(object : NetworkTransport {
            @Suppress("UNCHECKED_CAST")
            override fun <D : Operation.Data> execute(request: ApolloRequest<D>): Flow<ApolloResponse<D>> {
                // Any other operation fails the load with its name, which the loop below then
                // rethrows through errors.
                val operation = request.operation as? GetSelectionInstrumentQuery ?: error("unexpected ${request.operation.name()}")
                asked += Triple(operation.rq.selectionBusinessId, operation.rq.ticker, operation.rq.classcode)
                // Answers with one response tied to the request's uuid; the unchecked cast is
                // needed because stock has a fixed data type while D is the caller's type
                // parameter.
                return flowOf(ApolloResponse.Builder(request.operation, request.requestUuid, stock as D).build())
            }
            // The transport holds nothing to release.
            override fun dispose() {}
        }).build())
        val viewModel = scope.get<RegularSelectionInstrumentViewModel>()

        // The arguments are the selection id, the ISIN, the ticker, the class code and an empty
        // last argument; the query is expected to carry SEL-5, SBER and TQBR.
        viewModel.loadInstrumentSelection("SEL-5", "RU0009029540", "SBER", "TQBR", "")
        // 30_000_000_000 ns is 30 s of wall-clock time for the load.
        val deadline = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < deadline) {
            // Runs the tasks posted to the main looper, so that values posted from background work
            // reach the view model's LiveData.
            ShadowLooper.idleMainLooper()
            // A posted error is rethrown, so the test fails with the load's cause instead of a
            // timeout.
            viewModel.errors.value?.let { throw it }
            if (viewModel.headerState.value != null) break
            // The short sleep gives background threads time to finish the query.
            Thread.sleep(20)
        }
        assertEquals(listOf(Triple("SEL-5", "SBER", "TQBR")), asked)
        assertEquals("Сбербанк", viewModel.headerState.value?.title)
        // Maps each shown parameter type to its value; if a type appears twice, the later value
        // wins.
        val shown = viewModel.paramsState.value.orEmpty().filterIsInstance<ParameterViewState>().associate { it.parameterType to it.value }
        assertEquals("21,6%" to "365", shown[SelectionParameterType.POTENTIAL_GROWTH] to shown[SelectionParameterType.TARGET_PRICE])
        // The block with no views still gives one row: subtitle "Risks" with empty main text.
        assertEquals(listOf("Risks" to ""), viewModel.table.value.orEmpty().filterIsInstance<DetailBlockTextViewState>().map { it.subtitle to it.mainText.text.toString() })
    }

    @Test
    fun theStocksGrowthAndTargetFollowAMarketDataUpdate() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), SolleVelFeatureImpl).scope
        // No content here, so only the header and the parameters come from this answer.
        val stock = GetSelectionInstrumentQuery.Data(GetSelectionInstrumentQuery.GetSelectionInstrument(
            InstrumentMainType.STOCK_AND_DR, "SberCIB", null, GetSelectionInstrumentQuery.Instrument2("SBER", "TQBR",
                "RU0009029540", "sber.png", "Финансы", "Сбербанк", false, null,
                GetSelectionInstrumentQuery.Marketdata("300", "365", "21,6%", null, null, null, null, null, null, null))))
        // The stock's parameters (growth, target, dividends, P/E) have no date among them.
        val update = GetSelectionMarketDataQuery.Data(GetSelectionMarketDataQuery.GetSelectionMarketData(listOf(
            GetSelectionMarketDataQuery.Instrument("SBER", "TQBR",
                GetSelectionMarketDataQuery.Marketdata("310", "380", "22,6%", null, null, null, null, null, null, null)))))
        // This transport answers both queries by operation type: the first load gets stock, the
        // later market data request gets update.
        scope.declare(ApolloClient.Builder().networkTransport(object : NetworkTransport {
            @Suppress("UNCHECKED_CAST")
            override fun <D : Operation.Data> execute(request: ApolloRequest<D>): Flow<ApolloResponse<D>> {
                val data = when (request.operation) {
                    is GetSelectionInstrumentQuery -> stock
                    is GetSelectionMarketDataQuery -> update
                    else -> error("unexpected ${request.operation.name()}")
                }
                return flowOf(ApolloResponse.Builder(request.operation, request.requestUuid, data as D).build())
            }
            override fun dispose() {}
        }).build())
        val viewModel = scope.get<RegularSelectionInstrumentViewModel>()
        // Gives the growth and target pair, or nulls while paramsState has no such parameters.
        fun shown() = viewModel.paramsState.value.orEmpty().filterIsInstance<ParameterViewState>()
            .associate { it.parameterType to it.value }.let { it[SelectionParameterType.POTENTIAL_GROWTH] to it[SelectionParameterType.TARGET_PRICE] }

        viewModel.loadInstrumentSelection("SEL-5", "RU0009029540", "SBER", "TQBR", "")
        var deadline = System.nanoTime() + 30_000_000_000L
        // The wait ends as soon as headerState is set, or after 30 s.
        while (System.nanoTime() < deadline && viewModel.headerState.value == null) {
            ShadowLooper.idleMainLooper()
            viewModel.errors.value?.let { throw it }
            Thread.sleep(20)
        }
        // Before the update the values are still the stock's: 21,6% and 365.
        assertEquals("21,6%" to "365", shown())
        // The market data is asked for again 15 seconds after the stock has loaded.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS)
        // 10 s of wall-clock time for the market data answer to reach paramsState.
        deadline = System.nanoTime() + 10_000_000_000L
        while (System.nanoTime() < deadline && shown() != ("22,6%" to "380")) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // Checks that nothing was posted to popups2 while the update was applied.
        assertEquals(null, viewModel.popups2.value)
        // After the update the values are 22,6% and 380, from update's market data.
        assertEquals("22,6%" to "380", shown())
    }

    // the scope's interactor holds the GraphQL client of the test that made it: each test gets a new scope
    @After
    fun closeScope() = CommonUtils2.getOrCreateScope(GlobalContext.get(), SolleVelFeatureImpl).scope.close()
}
