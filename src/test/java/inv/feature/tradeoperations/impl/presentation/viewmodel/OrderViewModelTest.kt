package inv.feature.tradeoperations.impl.presentation.viewmodel

import inv.feature.melmero.impl.data.api.dto.PlaceOrderResponse
import inv.feature.melmero.impl.data.api.dto.screens.OrdersScreen
import inv.feature.melmero.impl.di.MelmeRoFeatureImpl
import inv.feature.tradeoperations.api.domain.model.OrderDirection
import inv.feature.tradeoperations.api.domain.model.OrderType
import inv.feature.tradeoperations.impl.data.api.dto.OrderRequestBody
import inv.feature.tradeoperations.impl.data.api.dto.PlaceOrderRequestBody
import inv.library.composite.model.CompositeResponse
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import order.price.OrderPrice
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.sberinvestor.LauncherStartTest
import trade.api.TradeOrderApi
import unnamed.CommonUtils2

/**
 * Placing an order (job F1), through the order feature's scope with only the HTTP api replaced:
 * the form for a chosen instrument shows the server's preview, and the order button registers and
 * places the order, then opens its status with the order id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class OrderViewModelTest {

    @Test
    fun theFormShowsThePreviewAndTheButtonPlacesTheOrder() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), MelmeRoFeatureImpl).scope
        val sent = mutableListOf<String>()
        var placed: PlaceOrderRequestBody? = null
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TradeOrderApi::class.java)) { _, method, args ->
            when (method.name) {
                "createOrder" -> {
                    sent += (args[2] as OrderRequestBody).instrument.ticker!!
                    CompositeResponse(OrdersScreen("order", OrdersScreen.Data("Купить", "RUB")))
                }
                "registerOrder" -> CompositeResponse(OrdersScreen("order", OrdersScreen.Data("Купить", "RUB", 77)))
                "placeOrder" -> { placed = args[2] as PlaceOrderRequestBody; PlaceOrderResponse(77) }
                else -> error("unexpected call ${method.name}")
            }
        } as TradeOrderApi)
        val viewModel = scope.get<OrderViewModel>()
        viewModel.orderState.run {
            isin = "MOEX"; ticker = "SBER"; name = "TQBR"; currency = "FOND"
            orderType = OrderType.MARKET; orderDirection = OrderDirection.BUY
            boardId = "OWNER1"; accountId = "40000A"
            amountCalculator = OrderPrice(BigDecimal("250"), null)
            updateQuantity(10, 2)
        }

        viewModel.load(isFirstTime = true)
        for (i in 1..100) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if (!viewModel.uiState.value.isLoading) break
            Thread.sleep(20)
        }
        viewModel.uiState.value.exception?.let { throw it }
        assertEquals("Купить", (viewModel.uiState.value.screen as OrdersScreen).data.button)
        assertEquals(listOf("SBER"), sent)

        viewModel.onOrderButtonClick()
        for (i in 1..150) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if (viewModel.statusEvent.value != null || viewModel.uiState.value.exception != null) break
            Thread.sleep(20)
        }
        viewModel.uiState.value.exception?.let { throw it }
        val status = viewModel.statusEvent.value!!
        assertEquals(Triple(77, "SBER", 2L), Triple(status.orderId, status.ticker, status.lots))
        assertEquals(77, placed?.orderId)
    }
}
