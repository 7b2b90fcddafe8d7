package inv.feature.margintrade.detail.impl.presentation.detail

import app.socket.SocketStreams
import content.DetailContent
import inv.feature.margintrade.detail.impl.domain.model.MarginStatus
import inv.feature.margintrade.detail.impl.domain.model.detail.MarginStatusSelected
import inv.feature.obbebex.detail.impl.data.model.detail.ObbeBexAgreementResponse
import inv.feature.obbebex.detail.impl.data.model.detail.ObbeBexAgreementsBodyResponse
import inv.feature.obbebex.detail.impl.data.model.detail.ObbeBexDetailBodyResponse
import inv.feature.obbebex.detail.impl.data.model.detail.ObbeBexDetailParameterResponse
import inv.feature.obbebex.detail.impl.data.model.detail.ObbeBexDetailParametersResponse
import inv.feature.obbebex.detail.impl.data.model.detail.ObbeBexDetailResponse
import inv.feature.obbebex.detail.impl.di.ObbeBexDetailFeatureImpl
import inv.socketio.SocketResult
import java.lang.reflect.Proxy
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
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
 * An account's margin-trading parameters (job C6), through the margin detail feature's scope with
 * only the socket client replaced: the first account is selected with the parameters the socket
 * sends for it, and the margin-call filter keeps only the account under a margin requirement.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class ObbeBexDetailViewModelTest {

    @Test
    fun theFirstAccountsParametersShowAndTheMarginCallFilterKeepsItsAccount() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), ObbeBexDetailFeatureImpl).scope
        fun parameter(value: String) = ObbeBexDetailParameterResponse(value, null, null)
        val parameters = ObbeBexDetailParametersResponse(parameter("100 000 ₽"), parameter("1.2"), parameter("20 000 ₽"),
            parameter("10 000 ₽"), parameter("5 000 ₽"), parameter("2 000 ₽"), parameter("3 000 ₽"), parameter("50 000 ₽"), "RUB")
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SocketStreams::class.java)) { _, method, _ ->
            when (method.name) {
                "openFlow" -> flow<SocketResult<ObbeBexDetailResponse>> {
                    emit(SocketResult.Success(0, ObbeBexDetailResponse(true, ObbeBexAgreementsBodyResponse(listOf(
                        ObbeBexAgreementResponse("40R-1", "Брокерский"), ObbeBexAgreementResponse("40R-2", null)), true), null, null)))
                    // the socket's messages come apart in time, as the screen's three readers of the shared stream expect
                    delay(300)
                    emit(SocketResult.Success(0, ObbeBexDetailResponse(true, null,
                        ObbeBexDetailBodyResponse("40R-2", "NORMAL", parameters), null)))
                    delay(300)
                    emit(SocketResult.Success(0, ObbeBexDetailResponse(true, null,
                        ObbeBexDetailBodyResponse("40R-1", "REQUIREMENT", parameters), null)))
                    awaitCancellation()
                }
                else -> error("unexpected call ${method.name}")
            }
        } as SocketStreams)
        val viewModel = scope.get<ObbeBexDetailViewModel>()

        viewModel.getData()
        val shown = waitFor(viewModel) { it.detailModel != null && it.agreements.agreements.all { item -> item.status != null } }
        assertEquals("40R-1", shown.selectedAgreement)
        assertEquals(MarginStatus.REQUIREMENT, shown.detailModel!!.status)
        assertEquals("100 000 ₽", shown.detailModel!!.parameters.portfolioValue.value)
        assertEquals(listOf("40R-1", "40R-2"), shown.agreements.agreements.map { it.id.id })

        viewModel.setSelectedStatus(MarginStatusSelected.WITH_MARGIN_CALL)
        val filtered = waitFor(viewModel) { it.agreements.agreements.size == 1 }
        assertEquals(listOf("40R-1"), filtered.agreements.agreements.map { it.id.id })
    }

    private fun waitFor(viewModel: ObbeBexDetailViewModel, done: (DetailContent.Success) -> Boolean): DetailContent.Success {
        repeat(250) {
            ShadowLooper.idleMainLooper()
            val state = viewModel.state.value.data
            if (state is DetailContent.Success && done(state)) return state
            if (state is DetailContent.Error) error("the screen shows $state")
            Thread.sleep(20)
        }
        error("state stayed ${viewModel.state.value}")
    }
}
