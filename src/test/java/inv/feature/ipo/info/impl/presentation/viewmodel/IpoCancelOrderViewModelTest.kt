package inv.feature.ipo.info.impl.presentation.viewmodel

import inv.feature.ipo.info.impl.data.models.request.IpoCancelOrderNewRequest
import inv.feature.ipo.info.impl.data.models.request.IpoShowOrderNewRequest
import inv.feature.ipo.info.impl.data.models.response.IpoShowOrderBody
import inv.feature.ipo.info.impl.data.models.response.IpoShowOrderNewResponse
import inv.feature.ipo.info.impl.di.IpoFeatureImpl
import inv.feature.ipo.info.impl.presentation.view.cell.IpoCancelOrderButtonCell
import ipo.api.IpoApi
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
import unnamed.CommonUtils2

/**
 * Cancelling an IPO application (job G4), through the IPO feature's scope with only the HTTP api
 * replaced: an application in progress shows with a cancel button, and the button sends the
 * cancellation for that order, after which the order shows as the server returns it, without one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class IpoCancelOrderViewModelTest {

    @Test
    fun anApplicationInProgressIsCancelledByItsButton() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), IpoFeatureImpl).scope
        fun order(status: String, cancellable: Boolean, cancelled: String?) = IpoShowOrderBody(status, "ORD1", null, "Астра",
            BigDecimal("10000"), "RUB", null, "RUB", BigDecimal("30"), "RUB", null, 30, null, "40R123", "RU000A0JX0J2",
            "Комиссия брокера", "20.05.2024", cancelled, null, null, "Лимитная", "ASTR", BigDecimal("300"), BigDecimal("333"),
            "RUB", "IPO", null, cancellable)
        val cancelled = mutableListOf<String>()
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IpoApi::class.java)) { _, method, args ->
            when (method.name) {
                "getOrderDetailNew" -> IpoShowOrderNewResponse(order("IN_PROGRESS", true, null), null)
                    .takeIf { (args[2] as IpoShowOrderNewRequest).orderId == "ORD1" } ?: error("unexpected order")
                "cancelIpoOrderNew" -> {
                    cancelled += (args[2] as IpoCancelOrderNewRequest).orderId
                    IpoShowOrderNewResponse(order("CANCELLED", false, "21.05.2024"), null)
                }
                else -> error("unexpected call ${method.name}")
            }
        } as IpoApi)
        val viewModel = scope.get<IpoCancelOrderViewModel>()

        fun button() = viewModel.cells.value.orEmpty().filterIsInstance<IpoCancelOrderButtonCell>().firstOrNull()
        viewModel.loadOrder("ORD1")
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            if (button() != null || viewModel.error.value != null) break
            Thread.sleep(20)
        }
        viewModel.error.value?.let { throw AssertionError(it.title + ": " + it.description) }
        val model = button()!!.ipoMakeCancelOrderNewModel
        assertEquals("ORD1", model.orderId)

        viewModel.cancelOrder(model)
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            if (viewModel.loading.value == false) break
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
        assertEquals(null, viewModel.snackbar.value?.first)
        assertEquals(listOf("ORD1"), cancelled)
        assertEquals(null, button())
    }
}
