package inv.feature.instrument.main.presentation

import app.analytics11.InstrumentRepository
import app.analytics11.ItemFlows
import app.instrument.InstrumentTypeInfo
import app.instrument4.InstrumentDetail
import app.instrument4.InstrumentMarketData
import app.portfolio.positions2.PositionsRepository
import app.portfolio.slices.GlobalAssets
import app.result2.LoadResult
import instrument.InstrumentId
import inv.feature.instrument.core.domain.model.InstrumentScreenSection
import inv.feature.instrument.core.domain.model.SettlementType
import inv.feature.instrument.main.di.InstrumentDetailMainFeatureImpl
import inv.feature.subscription.api.presentation.model.CreateSubscriptionParams
import inv.network.apollo.type.InstrumentMainType
import inv.network.entity.enums.InstrumentType
import inv.util.instruments.MarketType
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.math.BigDecimal.ZERO
import java.util.Currency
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
 * An instrument's card opened by ticker and class code (job E1), through the card's feature scope
 * with only the instrument, market data and positions sources replaced: the card shows the
 * company's name, its price and its tabs, and offers a price alert with the price's precision.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class InstrumentDetailMainViewModelTest {

    @Test
    fun aStockFoundByTickerShowsItsNamePriceAndTabs() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), InstrumentDetailMainFeatureImpl).scope
        val sber = InstrumentId("SBER", "TQBR")
        val detail = InstrumentDetail("INS1", sber, "Сбербанк-ао", "Сбербанк", "", "RU",
            InstrumentTypeInfo(InstrumentType.STOCK, InstrumentMainType.STOCK_AND_DR), true, MarketType.FOND, false, "", 0,
            BigDecimal("0.010"), "", "MOEX", SettlementType.T1, "RUB", "RU0009029540", "Россия", "", "", "RUB", ZERO, null,
            emptyList(), emptyList(), true, false)
        val marketData = InstrumentMarketData("SBER", "TQBR", BigDecimal("250.4"), BigDecimal("250.6"), BigDecimal("250.5"),
            BigDecimal("249"), Currency.getInstance("RUB"), "TRADING_AVAILABLE",
            InstrumentMarketData.BondData(ZERO, null, null, ZERO, ZERO, "", ZERO), BigDecimal("250.5"), ZERO, ZERO, ZERO, 0L, 0L,
            BigDecimal("0.01"), 0L, ZERO, ZERO, ZERO, 0L, 0L, 0L, 0L, 0L, ZERO, 0L)
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(InstrumentRepository::class.java)) { _, method, args ->
            when (method.name) {
                "resolveAccount" -> detail.takeIf { args[0] == "SBER" && args[1] == "TQBR" } ?: error("unexpected ${args.toList()}")
                else -> error("unexpected call ${method.name}")
            }
        } as InstrumentRepository)
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ItemFlows::class.java)) { _, method, args ->
            when (method.name) {
                "loadItemFlow" -> marketData.takeIf { args[0] == detail.exchangeKey } ?: error("unexpected key ${args[0]}")
                else -> error("unexpected call ${method.name}")
            }
        } as ItemFlows)
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PositionsRepository::class.java)) { _, method, _ ->
            when (method.name) {
                "observePositions" -> flowOf(Result.success(GlobalAssets(emptyList(), emptyList(), emptyMap(), emptyMap())))
                else -> error("unexpected call ${method.name}")
            }
        } as PositionsRepository)
        val viewModel = scope.get<InstrumentDetailMainViewModel>()

        viewModel.loadInstrument(null, "SBER", "TQBR", null, true)
        var params: Any? = null
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            val state = viewModel.detailState.value.value
            if (state is LoadResult.Failure) throw state.throwable
            params = viewModel.subscriptionParams.value.value
            if (params is CreateSubscriptionParams) break
            Thread.sleep(20)
        }
        val shown = viewModel.detailState.value.value as instrument.detail.state.InstrumentMainDetailScreenState
        assertEquals("Сбербанк" to BigDecimal("250.5"), shown.instrumentDisplayTitle to shown.marketData?.lastPrice)
        assertEquals(InstrumentScreenSection.OVERVIEW, shown.enabledSections.first())
        assertEquals(InstrumentScreenSection.DIVIDEND in shown.enabledSections, shown.sectionToOpen == InstrumentScreenSection.DIVIDEND)
        assertEquals(CreateSubscriptionParams("INS1", "RUB", BigDecimal("250.5"), 2), params)
    }
}
