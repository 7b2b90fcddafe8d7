package inv.feature.melmero.impl.presentation.viewmodel

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import app.cells.FlatItemList
import app.cells.SingleCellGroup
import app.composite.di.AccountDetailsViewModelType
import app.section.ComponentRenderer
import com.squareup.moshi.Moshi
import composite.CompositeSection
import inv.feature.melmero.impl.presentation.cells.OrderStatusDetailCell
import inv.library.composite.di.CompositeLibraryImpl
import inv.library.composite.ui.CompositeHost
import org.koin.core.qualifier.TypeQualifier
import org.robolectric.RuntimeEnvironment
import plugin.CompositeRegistry
import ru.melrano.investor.R
import inv.feature.melmero.impl.data.api.dto.screens.OrderStatusScreenDto
import inv.feature.melmero.impl.data.api.dto.sections.status.OrderButton
import inv.feature.melmero.impl.di.MelmeRoFeatureImpl
import inv.feature.tradeoperations.api.domain.model.OrderDirection
import inv.feature.tradeoperations.api.domain.model.OrderType
import inv.feature.tradeoperations.impl.data.api.dto.OrderStatusRequestBody
import inv.feature.tradeoperations.impl.domain.models.OrderStatusParams
import inv.library.composite.model.CompositeResponse
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.sberinvestor.LauncherStartTest
import trade.api.TradeOrderApi
import unnamed.CommonUtils2

/**
 * An order's status (job F2), through the order feature's scope with only the HTTP api replaced:
 * the status screen asks for the placed order by its owner, account and id, and shows the status
 * the server gives with the instrument and the screen's button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class OrderStatusViewModelTest {

    @Test
    fun theStatusScreenShowsTheServersStatusOfTheOrder() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), MelmeRoFeatureImpl).scope
        val asked = mutableListOf<OrderStatusRequestBody>()
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TradeOrderApi::class.java)) { _, method, args ->
            when (method.name) {
                "getOrderStatus" -> {
                    asked += args[2] as OrderStatusRequestBody
                    CompositeResponse(OrderStatusScreenDto("order.status", OrderStatusScreenDto.Data(
                        OrderStatusScreenDto.OrderStatus.DONE, "Заявка исполнена", "buy", "Сбербанк", "sber.png", 20, "шт",
                        OrderButton(title = "В портфель"))))
                }
                else -> error("unexpected call ${method.name}")
            }
        } as TradeOrderApi)
        val params = OrderStatusParams(77, "OWNER1", "40000A", "SBER", "TQBR", 2, OrderDirection.BUY, "STOCK", "SBER",
            OrderType.MARKET)
        val viewModel = scope.get<OrderStatusViewModel> { parametersOf(params) }

        // The status is asked for once the screen's short wait has passed.
        for (i in 1..100) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if (!viewModel.state.value.isLoading) break
            Thread.sleep(20)
        }
        viewModel.state.value.exception?.let { throw it }
        val data = (viewModel.state.value.screen as OrderStatusScreenDto).data
        assertEquals(listOf<Any?>(OrderStatusScreenDto.OrderStatus.DONE, "Заявка исполнена", "Сбербанк", 20, "В портфель"),
            listOf(data.generalStatus, data.statusTitle, data.instrumentName, data.instrumentCount, data.buttonPrimary?.title))
        assertEquals(listOf(Triple(77, "OWNER1", "40000A")), asked.map { Triple(it.orderId, it.orderOwnerId, it.tradingAccountId) })
    }

    /**
     * The status.details section: the server's details render through the order plugin as one row
     * each, its title over its value (a price with its currency's sign, a volume with its unit), a
     * detail of a kind the app does not know as an empty row, and only the last row has no divider.
     */
    @Test
    fun theStatusDetailsShowEachDetailsTitleAndValue() {
        LauncherStartTest.startOnline()
        val composite = CommonUtils2.getOrCreateScope(GlobalContext.get(), CompositeLibraryImpl).scope
        val section = composite.get<Moshi>(TypeQualifier(AccountDetailsViewModelType::class)).adapter(CompositeResponse::class.java)
            .fromJson("""{"screenData":{"type":"order.status","data":{"generalStatus":"done","statusTitle":"Заявка исполнена",
                "orderDirection":"buy","instrumentName":"Сбербанк","instrumentIcon":"sber.png","instrumentCount":20,
                "instrumentUnit":"шт"}},"sections":[{"id":5,"type":"status.details","container":{"type":"plain"},"content":{"details":[
                {"type":"plain","title":"Счёт","value":"40000A"},{"type":"price","title":"Цена","amount":250.50,"currency":"USD"},
                {"type":"volume","title":"Количество","amount":20,"unit":"шт"},{"type":"bonus","title":"Бонус"}]}}]}""")!!.sections.single()
        val host = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CompositeHost::class.java)) { _, _, _ -> null } as CompositeHost
        val group = SingleCellGroup()
        @Suppress("UNCHECKED_CAST")
        (composite.get<CompositeRegistry>().factoryFor(section.javaClass).create(host, group, section) as ComponentRenderer<CompositeSection>)
            .render(host, group, section)
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme_Light)
        val rows = (group.first as FlatItemList).snapshot().map { cell ->
            cell as OrderStatusDetailCell
            val field = cell.createBinding(LayoutInflater.from(context).inflate(cell.getLayoutRes(), null)).also { cell.bind2(it, 0) }
                .secondField
            "${field.getHintText()}: ${field.getTitleText()}" to cell.dividerVisible
        }
        assertEquals(listOf("Счёт: 40000A" to true, "Цена: 250.5 $" to true, "Количество: 20 шт" to true, ": " to false), rows)
    }
}
