package inv.feature.corpactionsreports.impl.presentation.details

import androidx.startup.InitializationProvider
import app.result2.LoadResult
import inv.feature.corpactionsreports.api.domain.models.ReportStatus
import inv.feature.corpactionsreports.api.domain.models.ReportType
import inv.feature.corpactionsreports.impl.data.common.models.ReportPeriod
import inv.feature.corpactionsreports.impl.data.details.models.response.ReportDetailsResponse
import inv.feature.corpactionsreports.impl.di.VelnoTroReportsDi
import inv.feature.velnotro.api.data.models.VelnoTroPrice
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.security.Security
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import report.history.details.SelveRioViewState
import reports.api.DepositoryReportsApi
import ru.melrano.sberinvestor.FakeAndroidKeyStore
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * A depository report's details (job I3), through the reports feature's scope with only the HTTP
 * api replaced: an executed report shows its rows, and opening it hands its document id to the
 * pdf screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class SelveRioViewModelTest {

    @Test
    fun anExecutedReportShowsAndOpensItsDocument() {
        Security.addProvider(FakeAndroidKeyStore())
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), VelnoTroReportsDi.INSTANCE).scope
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DepositoryReportsApi::class.java)) { _, method, _ ->
            when (method.name) {
                "getReportDetails" -> ReportDetailsResponse(0, null, ReportDetailsResponse.ReportDetailsResponseData(
                    "123", "IMPLEMENTED", null, "AccountsRC91", "4000XYZ", VelnoTroPrice(BigDecimal("150"), "RUB"), null, null,
                    "D-1", "OWNER", null, ReportPeriod("2024-03-01"), false, null, "ECM-9"))
                else -> error("unexpected call ${method.name}")
            }
        } as DepositoryReportsApi)
        val viewModel = scope.get<SelveRioViewModel> { parametersOf("123", ReportType.DEPO_REPORT_DATE) }

        var shown: SelveRioViewState? = null
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            val state = viewModel.state.value.value
            if (state is LoadResult.Failure) throw state.throwable
            if (state is SelveRioViewState) { shown = state; break }
            Thread.sleep(20)
        }
        assertEquals(Triple("ECM-9", ReportStatus.EXECUTED, 8), Triple(shown?.ecmId, shown?.status, shown?.cells?.size))

        viewModel.onActionButtonClicked()
        assertEquals("ECM-9", runBlocking { withTimeout(2000) { viewModel.messages.first() } })
    }
}
