/*
 * Turns on the Market domain's regularSelection toggle through the toggles library's
 * CoordinatorSource and marks its ReadyState ready, then declares in the selections scope an
 * ApolloClient that answers GetSelectionQuery by selection id. SEL-7 gets the bond selection and
 * any other id gets the stock selection. One view model loads SEL-5 and the test checks its header
 * and stock rows. A view model looked up again from the scope then loads SEL-7, and the test
 * checks that each bond's date text follows its yield type. Both waits poll the main looper
 * against one shared deadline.
 */
package inv.feature.infoservice.sollevel.impl.presentation.viewmodel

import app.coordinator.CoordinatorSource
import app.coordinator.model.AdditionalMessage
import app.coordinator.model.Domain2
import app.coordinator.model.FeatureToggle2
import app.selection.disclaimer.RegularSelectionBondViewState
import app.selection.disclaimer.RegularSelectionStockViewState
import app.state3.ReadyState
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.network.NetworkTransport
import inv.feature.infoservice.sollevel.impl.data.GetSelectionQuery
import inv.feature.infoservice.sollevel.impl.di.SolleVelFeatureImpl
import inv.library.toggles.impl.di.TogglesLibraryImpl
import inv.network.apollo.type.InstrumentMainType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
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
 * An analysts' regular stock selection (job K6), through the selections feature's scope with only
 * the GraphQL transport replaced: the selection asked for shows its name and brand, and each stock
 * in it shows with its target price and growth.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class RegularSelectionViewModelTest {

    @Test
    fun theSelectionShowsItsStocks() {
        LauncherStartTest.startOnline()
        // the remote config as the server sends it: regular selections are switched on
        val toggles = CommonUtils2.getOrCreateScope(GlobalContext.get(), TogglesLibraryImpl).scope
        // The domain list holds only Market with one toggle; the message and the last flag are
        // passed as shown and nothing below reads them.
        toggles.get<CoordinatorSource>().update(listOf(Domain2("Market",
            mapOf("regularSelection" to FeatureToggle2("regularSelection", true, emptyMap())), emptyMap())),
            AdditionalMessage("", "", ""), false)
        // This is set after update, so a reader that waits for readiness sees the toggle already
        // in place.
        toggles.get<ReadyState>().ready = true
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), SolleVelFeatureImpl).scope
        val asked = mutableListOf<String>()
        // One stock, SBER, with target 365 and growth 21,6%; these appear unchanged as
        // potentialPrice and value in the asserts.
        val selection = GetSelectionQuery.Data(GetSelectionQuery.GetSelection(GetSelectionQuery.Selection2(5L, "SEL-5",
            "Дивидендные фавориты", null, InstrumentMainType.STOCK_AND_DR, "SberCIB", null, false, "2024-05-06T09:00:00+03:00",
            null, listOf(GetSelectionQuery.Instrument2("SBER", "TQBR", "RU0009029540", "sber.png", "Финансы", "Сбербанк",
                false, null, InstrumentMainType.STOCK_AND_DR,
                GetSelectionQuery.Marketdata("300", "365", "21,6%", null, null, null, null, null, null, null))))))
        // a yield to maturity shows the maturity date, a yield to the offer the offer date
        val bondSelection = GetSelectionQuery.Data(GetSelectionQuery.GetSelection(GetSelectionQuery.Selection2(7L, "SEL-7",
            "Облигации", null, InstrumentMainType.BOND, "SberCIB", null, false, "2024-05-06T09:00:00+03:00",
            null, listOf("MATDATE" to "SU26238", "OFFER" to "RU000A0").map { (type, ticker) ->
                GetSelectionQuery.Instrument2(ticker, "TQOB", ticker, "b.png", "Облигации", ticker, false, null, InstrumentMainType.BOND,
                    GetSelectionQuery.Marketdata("99", null, null, type, "12,1%", null, "2041-05-15", "2027-03-01", null, null)) })))
        // Declared before the view models are got, so both are built with this client.
        scope.declare(ApolloClient.Builder().networkTransport(object : NetworkTransport {
            @Suppress("UNCHECKED_CAST")
            override fun <D : Operation.Data> execute(request: ApolloRequest<D>): Flow<ApolloResponse<D>> {
                // Any other operation fails the load with its name, which loadErrorEvent then
                // rethrows in the loop.
                val operation = request.operation as? GetSelectionQuery ?: error("unexpected ${request.operation.name()}")
                asked += operation.rq.selectionBusinessId
                // The answer is chosen by the requested id, so one transport serves both loads.
                val answer = if (operation.rq.selectionBusinessId == "SEL-7") bondSelection else selection
                return flowOf(ApolloResponse.Builder(request.operation, request.requestUuid, answer as D).build())
            }
            override fun dispose() {}
        }).build())
        val viewModel = scope.get<RegularSelectionViewModel>()

        // The second argument is null in both loads.
        viewModel.loadSelection("SEL-5", null)
        var stocks = emptyList<RegularSelectionStockViewState>()
        // Both waits share this deadline, so the stock load and the bond load together get 30 s.
        val deadline = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper()
            // A load error is rethrown so the test fails with its cause.
            viewModel.loadErrorEvent.value?.let { throw it }
            // Only stock rows are kept; the selection's other rows are of other types.
            stocks = viewModel.selectionLiveData.value.orEmpty().filterIsInstance<RegularSelectionStockViewState>()
            if (stocks.isNotEmpty()) break
            Thread.sleep(20)
        }
        // Exactly one query went out, for the id given to loadSelection.
        assertEquals(listOf("SEL-5"), asked)
        assertEquals("Дивидендные фавориты" to "SberCIB", viewModel.headerLiveData.value?.title to viewModel.headerLiveData.value?.subTitle)
        assertEquals(listOf(Triple("SBER", "365", "21,6%")), stocks.map { Triple(it.ticker, it.potentialPrice, it.value) })

        // This view model is looked up again from the scope and loads SEL-7.
        val bondModel = scope.get<RegularSelectionViewModel>()
        bondModel.loadSelection("SEL-7", null)
        var bonds = emptyList<RegularSelectionBondViewState>()
        // The loop checks bonds before each pass, so it ends as soon as bond rows appear or the
        // shared deadline passes.
        while (System.nanoTime() < deadline && bonds.isEmpty()) {
            ShadowLooper.idleMainLooper()
            bondModel.loadErrorEvent.value?.let { throw it }
            bonds = bondModel.selectionLiveData.value.orEmpty().filterIsInstance<RegularSelectionBondViewState>()
            Thread.sleep(20)
        }
        // The first word of bondDate names the date kind: SU26238 has MATDATE and shows
        // "Погашение", RU000A0 has OFFER and shows "Оферта".
        assertEquals(mapOf("SU26238" to "Погашение", "RU000A0" to "Оферта"), bonds.associate { it.ticker to it.bondDate.substringBefore(" ") })
        // The first four-digit year starting with 20 is taken: MATDATE picks the 2041-05-15 date
        // and OFFER the 2027-03-01 date.
        assertEquals(mapOf("SU26238" to "2041", "RU000A0" to "2027"), bonds.associate { it.ticker to Regex("20\\d\\d").find(it.bondDate)?.value })
    }
}
