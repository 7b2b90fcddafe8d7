package inv.feature.infoservice.finindicators.instrument.presentation.viewmodel

import app.analytics11.InstrumentRepository
import app.instrument.InstrumentTypeInfo
import app.instrument4.InstrumentDetail
import app.result2.LoadResult
import indicators.IndicatorHeaderViewState
import indicators.IndicatorValueViewState
import indicators.IndicatorsAuthorsViewState
import instrument.InstrumentId
import inv.feature.infoservice.elrano.impl.data.ElraNoApi
import inv.feature.infoservice.elrano.impl.data.FinancialIndicatorQuery
import inv.feature.infoservice.elrano.impl.di.ElraNoFeatureImpl
import inv.feature.infoservice.elrano.instrument.di.ElraNoInstrumentFeatureImpl
import inv.feature.infoservice.finindicators.api.domain.model.ValueType
import inv.feature.instrument.core.domain.model.SettlementType
import inv.network.apollo.type.FinancialIndicatorRq
import inv.network.apollo.type.IndicatorSource
import inv.network.apollo.type.InstrumentMainType
import inv.network.entity.enums.InstrumentType
import inv.util.instruments.MarketType
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.math.BigDecimal.ZERO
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
 * The issuer's financial indicators (job E7), through the indicators feature's scope with only the
 * indicators GraphQL service and the instrument source replaced: each section shows the latest
 * reported value of each indicator with its growth, forecasts left out, and the analysts last.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class InstrumentDetailIndicatorsViewModelTest {

    @Test
    fun theLatestReportedValuesShowWithTheirGrowth() {
        LauncherStartTest.startOnline()
        val koin = GlobalContext.get()
        val scope = CommonUtils2.getOrCreateScope(koin, ElraNoInstrumentFeatureImpl).scope
        // The indicators feature's own scope holds the repository and its GraphQL service.
        val indicatorsScope = CommonUtils2.getOrCreateScope(koin, ElraNoFeatureImpl.instance).scope
        val requests = mutableListOf<FinancialIndicatorRq>()
        val detail = InstrumentDetail("INS1", InstrumentId("SBER", "TQBR"), "Сбербанк", "Сбербанк", "", "RU",
            InstrumentTypeInfo(InstrumentType.STOCK, InstrumentMainType.STOCK_AND_DR), true, MarketType.FOND, false, "", 0,
            BigDecimal("0.01"), "", "MOEX", SettlementType.T1, "RUB", "RU0009029540", "Россия", "", "", "RUB", ZERO, null,
            emptyList(), emptyList(), true, false)
        indicatorsScope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(InstrumentRepository::class.java)) { _, method, args ->
            when (method.name) {
                "findById" -> detail.takeIf { args[0] == "INS1" } ?: error("unexpected id ${args[0]}")
                else -> error("unexpected call ${method.name}")
            }
        } as InstrumentRepository)
        fun indicator(section: String, code: String, period: String, estimate: Boolean, value: String) =
            FinancialIndicatorQuery.Indicator(section, 1, code, if (section == "increase") "Рост" else "Выручка", null, period,
                estimate, value, value, if (section == "increase") "percent" else "billion", "billion")
        val response = FinancialIndicatorQuery.Data(FinancialIndicatorQuery.GetFinancialIndicators(
            listOf(FinancialIndicatorQuery.ScreenSection("finance", "Финансы", 1),
                FinancialIndicatorQuery.ScreenSection("increase", "Рост", 2)),
            IndicatorSource.SIR, listOf(FinancialIndicatorQuery.Analyst("A1", true, "Аналитик")), emptyList(),
            listOf(indicator("finance", "revenue", "2022", false, "100"), indicator("finance", "revenue", "2023", false, "120"),
                indicator("finance", "revenue", "2024", true, "130"), indicator("increase", "revenued", "2023", false, "20"))))
        indicatorsScope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ElraNoApi::class.java)) { _, method, args ->
            when (method.name) {
                "getFinancialIndicator" -> { requests += args[0] as FinancialIndicatorRq; response }
                else -> error("unexpected call ${method.name}")
            }
        } as ElraNoApi)
        val viewModel = scope.get<InstrumentDetailIndicatorsViewModel>()

        viewModel.loadFinancialIndicators("INS1")
        var shown: Any? = null
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            shown = viewModel.uiState.value.value
            if (shown is LoadResult.Failure) throw shown.throwable
            if (shown is List<*>) break
            Thread.sleep(20)
        }
        val items = shown as List<*>
        assertEquals("Финансы", (items[0] as IndicatorHeaderViewState).sectionData.name)
        val revenue = items[1] as IndicatorValueViewState
        assertEquals(listOf<Any?>("Выручка", BigDecimal("120"), ValueType.BILLION, BigDecimal("20"), ValueType.PERCENT, true),
            listOf(revenue.name, revenue.value, revenue.type, revenue.deltaValue, revenue.deltaValueType, revenue.isClickable))
        assertEquals(IndicatorsAuthorsViewState(listOf("Аналитик")), items[2])
        assertEquals(3, items.size)
        assertEquals("SBER" to "TQBR", requests.single().ticker to requests.single().classCode)
    }
}
