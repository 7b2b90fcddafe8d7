package inv.feature.corpactionsreports.impl.presentation.confirmation

import app.instrument.model2.InstrumentState
import app.instrument.model2.TimeSpan
import app.money2.Money
import app.result2.LoadResult
import app.uievents.UiEvent
import inv.feature.corpactionsreports.api.domain.models.ReportType
import inv.feature.corpactionsreports.impl.data.common.models.ReportPeriod
import inv.feature.corpactionsreports.impl.data.confirmation.models.request.CreateReportRequest
import inv.feature.corpactionsreports.impl.data.confirmation.models.response.CreateReportResponse
import inv.feature.corpactionsreports.impl.di.VelnoTroReportsDi
import inv.feature.corpactionsreports.impl.domain.creation.models.DepoAcc
import inv.feature.corpactionsreports.impl.domain.creation.models.ReportBrokerageContracts
import inv.feature.corpactionsreports.impl.domain.creation.models.SecInfo
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.util.Currency
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import meltenor.reports.MelteNorReportsRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import report.ReportCreationData
import report.ReportCreationSummary
import reports.api.DepositoryReportsApi
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * Ordering a depository report (job I2), through the reports feature's scope with only the HTTP
 * api replaced: the report filled in on the creation screen shows for confirmation, and confirming
 * posts the order for its account and date and reports success.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class ReportConfirmationViewModelTest {

    @Test
    fun confirmingPostsTheReportOrder() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), VelnoTroReportsDi.INSTANCE).scope
        val posted = mutableListOf<CreateReportRequest>()
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DepositoryReportsApi::class.java)) { _, method, args ->
            when (method.name) {
                "createReport" -> {
                    posted += args[0] as CreateReportRequest
                    CreateReportResponse(0, null, CreateReportResponse.CreateReportResponseData(
                        CreateReportResponse.CreateReportResponseDataDetails("AccountsRC91", "40817", null, null,
                            "4000XYZ", "OWNER", null, ReportPeriod("2024-03-01"), false, "Москва")))
                }
                else -> error("unexpected call ${method.name}")
            }
        } as DepositoryReportsApi)
        val secInfo = SecInfo("OWNER", "4000XYZ", emptyList())
        val account = DepoAcc(ReportBrokerageContracts.ReportAccDetails("40817", "Брокерский", listOf(secInfo), "Москва"), true)
        // The creation screen hands the filled-in report on through the feature's repository.
        scope.get<MelteNorReportsRepository>().requestReport(ReportCreationSummary(
            ReportCreationData(listOf(account), Money(BigDecimal("150"), Currency.getInstance("RUB"))),
            account, secInfo, null, InstrumentState.Empty, TimeSpan.Date2(1709294400000L), false, ReportType.DEPO_REPORT_DATE))
        val viewModel = scope.get<ReportConfirmationViewModel> { parametersOf(ReportType.DEPO_REPORT_DATE) }

        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            if (viewModel.stateFlow.value.value !is LoadResult.Loading) break
            Thread.sleep(20)
        }
        val cells = viewModel.stateFlow.value.value
        if (cells is LoadResult.Failure) throw cells.throwable
        assertTrue((cells as List<*>).isNotEmpty())

        val events = mutableListOf<UiEvent>()
        val screen = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.eventFlow.collect { events += it } }
        viewModel.confirm()
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            if (events.isNotEmpty()) break
            Thread.sleep(20)
        }
        screen.cancel()
        assertEquals(listOf(UiEvent.Idle), events)
        val order = posted.single().rq.reportOrderRq
        assertEquals("4000XYZ" to "2024-03-01", order.depoAccId to order.reportPeriod.periodStartDate)
    }
}
