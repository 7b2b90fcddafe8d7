/*
 * Drives the cancel-order view model from the feature's Koin scope against a reflective proxy of
 * IboApi that records each call's request and answers with a built order. The test loads order
 * ORD1, runs the main looper until the cancel button cell or an error state appears, and clicks
 * that cell through onCellAction. It then hands the value emitted on confirmCancel back to
 * cancelOrder and waits for loading to turn false. The proxy is declared before the view model is
 * resolved, so resolving it finds the proxy.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.viewmodels

import app.cells.events.CellEventArgs
import ibo.api.IboApi
import inv.feature.dcm.initial.info.api.data.models.IboCancelOrderRequest
import inv.feature.dcm.initial.info.api.data.models.IboOrderDetails
import inv.feature.dcm.initial.info.api.data.models.IboOrderDetailsBody
import inv.feature.dcm.initial.info.api.data.models.IboOrderDetailsResponse
import inv.feature.dcm.initial.info.impl.data.models.request.IboOrderDetailsRequest
import inv.feature.dcm.initial.info.impl.di.DcmInitialInfoFeatureImpl
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.cells.IboCancelOrderButtonCell
import java.lang.reflect.Proxy
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.sberinvestor.LauncherStartTest
import utils.CellAction
import unnamed.CommonUtils2

/**
 * Cancelling a bond-placement order (job G7), through the bond placement feature's scope with only
 * the HTTP api replaced: an order in progress shows a cancel button, its click asks to confirm that
 * order, and the confirmed cancellation goes out for the order's bond and account, after which the
 * order shows as the server returns it, without the button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class IboCancelOrderViewModelTest {

    @Test
    fun anOrderInProgressIsCancelledAfterConfirmation() {
        LauncherStartTest.startOnline()
        // The Koin context read here is the one the launcher start on the previous line sets up.
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), DcmInitialInfoFeatureImpl).scope
        // Only the status, the cancellable flag and the cancellation date vary between the two
        // answers; the order id ORD1, the ISIN and the account 40R123 stay fixed, and the cancel
        // request checked at the end must carry them.
        fun order(status: String, cancellable: Boolean, cancelled: String?) = IboOrderDetailsResponse(IboOrderDetailsBody(
            IboOrderDetails(status, "ORD1", "Сбер 001Р", null, "Сбербанк", BigDecimal("10000"), "RUB", BigDecimal("1000"), "RUB",
                BigDecimal("10000"), "RUB", null, null, null, null, BigDecimal("100"), 10, null, BigDecimal("16.5"), "40R123",
                "RU000A0JX0J2", null, "20.05.2024", cancelled, null, null, "Лимитная", null, cancellable)), null)
        val asked = mutableListOf<String>()
        val cancelled = mutableListOf<IboCancelOrderRequest>()
        // Each api method takes its request as the third argument; any method other than the two
        // expected fails the test with its name.
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IboApi::class.java)) { _, method, args ->
            when (method.name) {
                "getHistoryDetails" -> { asked += (args[2] as IboOrderDetailsRequest).orderId; order("IN_PROGRESS", true, null) }
                "cancelOrder" -> { cancelled += args[2] as IboCancelOrderRequest; order("CANCELLED", false, "21.05.2024") }
                else -> error("unexpected call ${method.name}")
            }
        } as IboApi)
        val viewModel = scope.get<IboCancelOrderViewModel>()

        // Null while there are no cells yet, or when none of them is a cancel button.
        fun button() = viewModel.cells.value.orEmpty().filterIsInstance<IboCancelOrderButtonCell>().firstOrNull()
        viewModel.load("ORD1")
        // The loop waits up to 30 s (30_000_000_000 ns), running queued main-looper tasks on each
        // pass. Any value in state counts as an error and is thrown just after the loop.
        val deadline = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper()
            if (button() != null || viewModel.state.value != null) break
            Thread.sleep(20)
        }
        viewModel.state.value?.let { throw AssertionError(it.toString()) }
        // The click only asks for confirmation, so cancelled stays empty until cancelOrder runs.
        viewModel.onCellAction(CellAction(button()!!, "CLICK", CellEventArgs(emptyList())))
        val confirmed = viewModel.confirmCancel.value!!
        assertEquals("ORD1", confirmed.orderId)

        // Passing the confirmed value back takes the place of the user confirming in the dialog.
        viewModel.cancelOrder(confirmed)
        val deadline2 = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < deadline2) {
            ShadowLooper.idleMainLooper()
            if (viewModel.loading.value == false) break
            Thread.sleep(20)
        }
        // One more idle runs the tasks posted after loading turned false, before the LiveData
        // values are read.
        ShadowLooper.idleMainLooper()
        assertEquals(null, viewModel.errorMessage.value)
        // A single details request shows that the order displayed after cancelling comes from
        // cancelOrder's response.
        assertEquals(listOf("ORD1"), asked)
        assertEquals(listOf(Triple("ORD1", "RU000A0JX0J2", "40R123")), cancelled.map { Triple(it.orderId, it.isin, it.clientAccount) })
        // The CANCELLED answer has cancellable set to false, so the rebuilt cells no longer hold a
        // button.
        assertEquals(null, button())
    }
}
