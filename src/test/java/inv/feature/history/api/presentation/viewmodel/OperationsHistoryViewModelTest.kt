package inv.feature.history.api.presentation.viewmodel

import api.cancel.CancelOrderApi
import app.history.HistoryItem
import app.history.HistoryItemViewState
import app.keys.StringKey
import app.socket.SocketStreams
import cache.timeout.KeyedCache
import inv.feature.history.api.data.request.OperationCancelOtpRequest
import inv.feature.history.api.data.request.OperationCancelRequest
import inv.feature.history.api.data.response.OperationCancelResponse
import inv.feature.history.api.data.response.OperationHistoryItems
import inv.feature.history.api.data.response.OperationHistoryResponse
import inv.feature.history.impl.di.HistoryFeatureImpl
import inv.feature.history.impl.presentation.viewmodel.HistoryViewModel
import inv.network.WebServiceFactory
import inv.network.api.WebService
import inv.network.api.WebServiceExecutor
import inv.network.di.NetworkLibraryApi
import inv.network.entity.InvWrapper
import inv.network.entity.account.Account
import inv.network.entity.account.AccountData
import inv.network.entity.agreement.Agreement
import inv.network.entity.agreement.AgreementResponse
import inv.network.entity.portfolio.OperationHistoryItem
import inv.socketio.SocketResult
import inv.util.result.InvestorResult
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.time.Instant
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.flow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.Response
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * The operations history (job I1) and the cancel of an active order from it (job F4), through the
 * history feature's scope with only the REST web service (the accounts), the socket client (the
 * history) and the cancel HTTP api replaced: the history screen's opening sets the filter, the list
 * then asks the socket for the account's operations and shows them, and an active one cancels.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class OperationsHistoryViewModelTest {

    @Test
    fun theOpenedHistoryShowsTheAccountsOperationsAndAnActiveOneCancels() {
        val cancels = mutableListOf<Any>()
        val list = openedHistory(cancels)
        assertEquals(1, asked.size)
        assertEquals(listOf("OP-1", "OP-2"), items(list).map { it.operationId })

        // job F4: the cancel asks for the order's one-time id, sends the signed cancel for that id,
        // and the order turns to cancelling
        list.cancelItem(items(list).single { it.operationId == "OP-1" })
        for (i in 1..1500) {
            ShadowLooper.idleMainLooper()
            if (list.historyRepository.findOperation("OP-1").getData()?.status == OperationHistoryItem.Status.CANCELLING) break
            Thread.sleep(20)
        }
        assertEquals(OperationCancelOtpRequest("OP-1", "A1"), cancels.first())
        assertEquals("ORD-1", (cancels[1] as OperationCancelRequest).cancelOrderId)
        assertEquals(OperationHistoryItem.Status.CANCELLING, list.historyRepository.findOperation("OP-1").getData()?.status)
    }

    private val asked = mutableListOf<Any?>()

    private fun openedHistory(cancels: MutableList<Any>): OperationsHistoryViewModel {
        LauncherStartTest.startOnline()
        val koin = GlobalContext.get()
        val network = CommonUtils2.getOrCreateScope(koin, NetworkLibraryApi).scope
        val webService = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebService::class.java)) { _, method, _ ->
            when (method.name) {
                "getAccountAll" -> Response.success(InvWrapper(AccountData(listOf(Account(agreementNumber = "40R-1", id = "A1"))), 0.1))
                "getAllAgreement" -> Response.success(InvWrapper(AgreementResponse(listOf(
                    Agreement(agreementNumber = "40R-1", displayName = "Брокерский", id = "AG1"))), 0.1))
                else -> error("unexpected call ${method.name}")
            }
        } as WebService
        network.declare(WebServiceExecutor(webService, network.get<WebServiceFactory>().createWebSocketService(), network.get(),
            network.get<KeyedCache<String>>(StringKey("promo_preview_response_runtime_cache")), network.get()))
        val scope = CommonUtils2.getOrCreateScope(koin, HistoryFeatureImpl).scope
        val happened = Instant.now().minusSeconds(3600).epochSecond
        fun operation(id: String, type: String, status: String) = OperationHistoryItem(id = id, type = type, portfolioAccountId = "A1",
            timeHappenedRaw = happened, currency = "RUB", instrumentCount = 10, generalStatus = status,
            valueByInstrumentItem = BigDecimal("250"), totalDealsValue = null, totalDealsVolume = null, totalDealsCommission = null,
            totalDealsAccruedInterest = null, totalDealsAvgPrice = null, totalSum = BigDecimal("2500"), instrumentName = "Сбербанк",
            ticker = "SBER")
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SocketStreams::class.java)) { _, method, args ->
            when (method.name) {
                "openFlow" -> flow<SocketResult<OperationHistoryResponse>> {
                    asked += args[0]
                    // as the server holds it: the order is cancelling once its signed cancel came (the list reloads
                    // after a cancel, and an answer with the old status would put it back)
                    val status = if (cancels.any { it is OperationCancelRequest }) "cancelling" else "in_progress"
                    emit(SocketResult.Success(0, OperationHistoryResponse("1", 200, "", true, listOf(OperationHistoryItems(listOf(
                        operation("OP-1", "transaction_buy", status), operation("OP-2", "transaction_sell", "executed")))))))
                    awaitCancellation()
                }
                else -> error("unexpected call ${method.name}")
            }
        } as SocketStreams)
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CancelOrderApi::class.java)) { _, method, args ->
            cancels += args[0]
            when (method.name) {
                "cancelOperationOtp" -> OperationCancelResponse(orderId = "ORD-1")
                "cancelOperation" -> Unit
                else -> error("unexpected call ${method.name}")
            }
        } as CancelOrderApi)
        val history = scope.get<HistoryViewModel>()
        val list = scope.get<OperationsHistoryViewModel>()

        history.createFilter(null)
        list.applyFilter()
        list.itemsLiveData.observeForever { shown = it }
        for (i in 1..200) {
            ShadowLooper.idleMainLooper()
            if (shown is InvestorResult.Success || shown is InvestorResult.Error) break
            Thread.sleep(20)
        }
        return list
    }

    private var shown: InvestorResult<List<HistoryItem>>? = null

    private fun items(list: OperationsHistoryViewModel) =
        (shown as InvestorResult.Success).data.filterIsInstance<HistoryItemViewState>()
}
