package inv.feature.instrument.overview.presentation

import app.instrument.InstrumentTypeInfo
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.network.NetworkTransport
import instrument.InstrumentId
import inv.achart.period.ChartPeriodView
import inv.feature.instrument.overview.data.CandlesOverviewQuery
import inv.feature.instrument.overview.di.InstrumentDetailOverviewFeatureImpl
import inv.feature.instrument.overview.domain.model.CandleGranularity
import inv.feature.instrument.overview.presentation.navigation.InstrumentDetailOverviewScreen
import inv.library.config.api.domain.model.OperationType
import inv.network.apollo.type.Granularity
import inv.network.apollo.type.InstrumentMainType
import inv.network.entity.enums.InstrumentType
import inv.util.instruments.MarketType
import java.math.BigDecimal
import java.util.Currency
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * The price chart (job E2), through the overview feature's scope with only the GraphQL transport
 * replaced: choosing a period asks for candles of the chosen size, and the chart shows a stock's
 * candles oldest first at their own prices, also when the server has fewer than were asked for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class InstrumentCandleViewModelTest {

    @Test
    fun choosingAPeriodShowsTheCandlesOfThatSize() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), InstrumentDetailOverviewFeatureImpl).scope
        val requests = mutableListOf<CandlesOverviewQuery>()
        // The server sends the newest candle first.
        val candles = CandlesOverviewQuery.Data(CandlesOverviewQuery.Candles(listOf(
            CandlesOverviewQuery.Candle(BigDecimal("251"), BigDecimal("254"), BigDecimal("252"), BigDecimal("253"),
                "2024-05-20T12:00:00+03:00", "2024-05-20T13:00:00+03:00"),
            CandlesOverviewQuery.Candle(BigDecimal("249"), BigDecimal("252"), BigDecimal("250"), BigDecimal("251"),
                "2024-05-20T11:00:00+03:00", "2024-05-20T12:00:00+03:00"))))
        scope.declare(ApolloClient.Builder().networkTransport(object : NetworkTransport {
            @Suppress("UNCHECKED_CAST")
            override fun <D : Operation.Data> execute(request: ApolloRequest<D>): Flow<ApolloResponse<D>> {
                requests += request.operation as CandlesOverviewQuery
                return flowOf(ApolloResponse.Builder(request.operation, request.requestUuid, candles as D).build())
            }
            override fun dispose() {}
        }).build())
        val screen = InstrumentDetailOverviewScreen("INS1", "Сбербанк", InstrumentId("SBER", "TQBR"),
            InstrumentTypeInfo(InstrumentType.STOCK, InstrumentMainType.STOCK_AND_DR), OperationType.values().first(), true,
            MarketType.FOND, Currency.getInstance("RUB"), 2, BigDecimal.ZERO, "MOEX", "RU0009029540")
        val viewModel = scope.get<InstrumentCandleViewModel> { parametersOf(screen) }

        viewModel.selectPeriod(ChartPeriodView.ChartPeriod.WEEK, 20, CandleGranularity.HOUR)
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            if (!viewModel.candles.value.isLoading) break
            Thread.sleep(20)
        }
        val shown = viewModel.candles.value
        shown.exception?.let { throw it }
        assertEquals(listOf(251f, 253f), shown.data.map { it.close })
        val rq = requests.single().rq
        assertEquals(Triple(Granularity.HOUR, Optional.Present(100), "SBER"), Triple(rq.granularity, rq.pointsNum, rq.instrument.ticker))
        assertEquals(ChartPeriodView.ChartPeriod.WEEK, viewModel.currentPeriod())
    }
}
