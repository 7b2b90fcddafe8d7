/*
 * Builds a held SBER position, its brokerage agreement, the asset slices and the instrument's
 * detail and market data by hand. It then declares proxies for the three sources in the history
 * feature's Koin scope and resolves the stop-loss state holder from that scope. The test asks the
 * holder for one instrument's stop-loss state and polls its StateFlow on the main looper until a
 * list appears. The declarations must come before the holder is resolved so that it is built with
 * these proxies.
 */
package inv.feature.instrument.history.presentation

import app.analytics11.InstrumentRepository
import app.analytics11.ItemFlows
import app.instrument.InstrumentTypeInfo
import app.instrument4.InstrumentDetail
import app.instrument4.InstrumentMarketData
import app.portfolio.positions2.PositionsRepository
import app.portfolio.slices.AgreementSlice
import app.portfolio.slices.AssetSlice
import app.portfolio.slices.GlobalAssets
import app.portfolio.slices.InstrumentInfo2
import app.result2.LoadResult
import app.stoploss.InstrumentStopLossState
import instrument.InstrumentId
import instrument.actions.InstrumentActionsStateHolder
import inv.feature.instrument.core.domain.model.SettlementType
import inv.feature.instrument.history.di.InstrumentHistoryFeatureImpl
import inv.feature.portfolio.core.api.domain.model.agreement.Agreement
import inv.feature.portfolio.core.api.domain.model.position.Position
import inv.network.apollo.type.InstrumentMainType
import inv.network.entity.enums.InstrumentType
import inv.util.instruments.MarketType
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.math.BigDecimal.ZERO
import java.util.Currency
import kotlinx.coroutines.flow.StateFlow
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
 * The stop-loss block of the instrument's history tab (job E6), through the history feature's scope
 * with only the positions, instrument and market data sources replaced: a held stock that is active
 * for trade and trading now offers a stop-loss with the count the client holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class InstrumentActionsStateHolderTest {

    @Test
    fun aHeldTradingStockOffersStopLossWithItsOpenedCount() {
        LauncherStartTest.startOnline()
        // The feature scope comes from the global Koin context, so the launcher start above has to
        // run first.
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), InstrumentHistoryFeatureImpl).scope
        val sber = InstrumentId("SBER", "TQBR")
        val position = Position("40R123", sber, Position.State.OPENED, Position.Mode.T2, Position.PositionType.SECURITIES,
            MarketType.FOND, Currency.getInstance("RUB"), null, null, null, BigDecimal("15"), null, "SBER", "TQBR")
        val agreement = Agreement(null, "40R123", Agreement.AgreementSubType.UNKNOWN,
            inv.network.entity.agreement.Agreement.AgreementType.BROKERAGE, "Брокерский", "A1", false, false, 0L,
            Agreement.AgreementStatus.OPENED, "T1", 0L, "U1", emptyList(), true, false)
        // The slice's entry for SBER carries the same 15 as the position; that 15 is the opened
        // count the last assertion expects.
        val slice = AssetSlice(mapOf(sber to InstrumentInfo2(sber, BigDecimal("15"), ZERO, BigDecimal("15"), null, null, null,
            null, position)), emptyMap(), listOf(position))
        // The agreement is keyed to its slice here, while the position list repeats the one
        // position.
        val assets = GlobalAssets(listOf(agreement), listOf(position), emptyMap(),
            mapOf(agreement to AgreementSlice(slice, null, emptyMap())))
        val detail = InstrumentDetail("INS1", sber, "Сбербанк", "Сбербанк", "", "RU",
            InstrumentTypeInfo(InstrumentType.STOCK, InstrumentMainType.STOCK_AND_DR), true, MarketType.FOND, false, "", 0,
            BigDecimal("0.01"), "", "MOEX", SettlementType.T1, "RUB", "RU0009029540", "Россия", "", "", "RUB", ZERO, null,
            emptyList(), emptyList(), true, false)
        val marketData = InstrumentMarketData("SBER", "TQBR", BigDecimal("250"), BigDecimal("251"), BigDecimal("250"),
            BigDecimal("249"), Currency.getInstance("RUB"), "TRADING_AVAILABLE",
            InstrumentMarketData.BondData(ZERO, null, null, ZERO, ZERO, "", ZERO), ZERO, ZERO, ZERO, ZERO, 0L, 0L,
            BigDecimal("0.01"), 0L, ZERO, ZERO, ZERO, 0L, 0L, 0L, 0L, 0L, ZERO, 0L)
        // Only observePositions is answered, with a single successful emission; any other call
        // throws, so the test fails if the holder reaches further into the repository.
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PositionsRepository::class.java)) { _, method, _ ->
            when (method.name) {
                "observePositions" -> flowOf(Result.success(assets))
                else -> error("unexpected call ${method.name}")
            }
        } as PositionsRepository)
        // The detail is returned only for "INS1", the id loaded below; any other id or method
        // throws.
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(InstrumentRepository::class.java)) { _, method, args ->
            when (method.name) {
                "findById" -> detail.takeIf { args[0] == "INS1" } ?: error("unexpected id ${args[0]}")
                else -> error("unexpected call ${method.name}")
            }
        } as InstrumentRepository)
        // The market data is handed out only for the detail's own exchange key, which ties this
        // source to the detail above.
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ItemFlows::class.java)) { _, method, args ->
            when (method.name) {
                "loadItemFlow" -> marketData.takeIf { args[0] == detail.exchangeKey } ?: error("unexpected key ${args[0]}")
                else -> error("unexpected call ${method.name}")
            }
        } as ItemFlows)
        // It is resolved after the three declarations so that it picks up the proxies rather than
        // the real sources.
        val stateHolder = scope.get<InstrumentActionsStateHolder>()

        stateHolder.loadInstrumentStopLossState("INS1")
        var shown: Any? = null
        // Thirty seconds, counted in nanoseconds: 30 × 10⁹.
        val deadline = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < deadline) {
            // Under Robolectric, work posted to the main thread only runs when the looper is
            // idled, so each poll lets the state move on.
            ShadowLooper.idleMainLooper()
            val raw = (stateHolder.state as StateFlow<*>).value
            // The state may be wrapped in a LoadResult; its value is unwrapped, and anything else
            // is taken as it stands.
            shown = if (raw is LoadResult<*>) raw.value else raw
            // A failure is rethrown so the test reports its cause instead of waiting out the
            // deadline.
            if (shown is LoadResult.Failure) throw shown.throwable
            if (shown is List<*>) break
            // The short sleep gives background coroutines time between polls.
            Thread.sleep(20)
        }
        // If the deadline passes without a list, this cast fails and so does the test.
        val states = shown as List<*>
        assertEquals(1, states.size)
        val state = states[0] as InstrumentStopLossState
        // A single Triple comparison checks availability, the count of 15 and the detail's id
        // together.
        assertEquals(Triple(true, 15L, "INS1"), Triple(state.isStopLossAvailable, state.openedCount, state.detail.id))
    }
}
