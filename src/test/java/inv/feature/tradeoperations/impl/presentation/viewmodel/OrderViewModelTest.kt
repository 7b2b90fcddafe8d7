package inv.feature.tradeoperations.impl.presentation.viewmodel

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.view.isVisible
import inv.convey.action.Forward
import inv.convey.action.ShowDialog
import inv.feature.market.main.composite.presentation.MarketViewModelTest
import inv.feature.melmero.impl.data.api.dto.sections.OrderTypeSection
import inv.feature.melmero.impl.presentation.cells.OrderTypeSelectorCell
import inv.feature.tradeoperations.impl.data.api.dto.sections.InvestmentVolumeSection
import inv.feature.tradeoperations.impl.domain.models.OrderTypesParams
import inv.feature.tradeoperations.impl.presentation.cells.InvestmentVolumeLotsCell
import inv.feature.tradeoperations.impl.presentation.cells.InvestmentVolumeSumCell
import inv.feature.tradeoperations.impl.presentation.navigation.MelmeRoOrderTypesScreen
import inv.feature.tradeoperations.impl.presentation.navigation.OrderTypeInfoFragmentDialog
import inv.library.composite.ui.CompositeFragmentDelegate
import org.junit.Assert.assertTrue
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen
import inv.feature.melmero.impl.presentation.cells.OrderInstrumentCell
import inv.feature.melmero.impl.presentation.sections.instrument.OrderInstrumentFragmentDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.cells.CellViewHolder
import app.cells.HeaderedItemList
import app.cells.SingleCellGroup
import inv.feature.melmero.impl.presentation.cells.OrderNotificationCell
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import ru.melrano.investor.R
import app.composite.di.AccountDetailsViewModelType
import app.section.ComponentRenderer
import com.squareup.moshi.Moshi
import composite.CompositeSection
import inv.library.composite.di.CompositeLibraryImpl
import inv.library.composite.ui.CompositeHost
import inv.feature.melmero.impl.presentation.cells.OrderPriceEditableCell
import inv.feature.melmero.impl.presentation.cells.OrderStopPriceCell
import inv.feature.tradeoperations.impl.domain.models.PriceChangeDirection
import inv.feature.melmero.impl.data.api.dto.sections.OrderStopPriceSection
import inv.feature.melmero.impl.data.api.dto.sections.OrderPriceSection
import orderbottomsheet.OrderBottomsheetView
import org.koin.core.qualifier.TypeQualifier
import plugin.CompositeRegistry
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
import androidx.core.os.bundleOf
import databinding.OrderSummaryBinding
import inv.design.components.cell.DesignPropertyCell
import inv.feature.melmero.impl.data.api.dto.sections.OrderSummarySection
import inv.feature.tradeoperations.api.presentation.MelmeRoOrderScreen
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import app.cells.BindableItem
import inv.design.components.card.DesignAccountCardView
import inv.feature.melmero.impl.presentation.viewmodel.OrderTypeViewModelTest
import inv.feature.nontrade.api.presentation.navigation.OperationScreen
import inv.feature.tradeoperations.impl.data.api.dto.sections.OrderAccountSection
import viewbinding.AccountListBinding

/**
 * Placing an order (job F1), through the order feature's scope with only the HTTP api replaced:
 * the form for a chosen instrument shows the server's preview, its instrument, notification and
 * bottom-sheet, price and stop price sections render through the order plugin (a price typed goes
 * into the order), and the order button registers and places the order, then opens its
 * status with the order id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class OrderViewModelTest {

    @Test
    fun theFormShowsThePreviewAndTheButtonPlacesTheOrder() {
        LauncherStartTest.startOnline()
        val composite = CommonUtils2.getOrCreateScope(GlobalContext.get(), CompositeLibraryImpl).scope
        val preview = composite.get<Moshi>(TypeQualifier(AccountDetailsViewModelType::class)).adapter(CompositeResponse::class.java)
            .fromJson("""{"screenData":{"type":"order","data":{"button":"Купить","currency":"RUB"}},"sections":[
                {"id":2,"type":"order.instrument","container":{"type":"plain"},"content":{"icon":"logos/sber.png",
                 "title":"Сбербанк","subtitle":"SBER"}},
                {"id":3,"type":"order.notification","container":{"type":"plain"},"content":{"text":"Биржа закрыта"}},
                {"id":4,"type":"order.bottomSheet","container":{"type":"plain"},"content":{"title":"Нужен тест",
                 "description":"Пройдите тест для покупки","buttonMain":{"text":"Пройти","deeplink":"sberinvestor://test"}}},
                {"id":5,"type":"order.type","container":{"type":"plain"},"content":{"title":"Рыночная","marketDepthVisible":true,
                 "info":{"header":"Рыночная заявка","text":"По лучшей цене","graph":{"image":"graphs/market.png",
                 "description":[{"icon":"icons/clock.png","title":"Сразу"}]}}}},
                {"id":6,"type":"order.investmentVolume","container":{"type":"plain"},"content":{"direction":"buy","lots":2,
                 "availableLots":40,"lotSize":10,"sum":5000,"availableSum":100000,"currency":"RUB","error":false}},
                {"id":8,"type":"order.price","container":{"type":"plain"},"content":{"readOnly":false,"error":false,
                 "currency":"RUB","sum":251.5,"step":0.01}},
                {"id":9,"type":"order.stopPrice","container":{"type":"plain"},"content":{"sum":240,"pricePercentChange":5,
                 "priceChangeDirection":"down","currency":"RUB","step":0.01,"error":false}},
                {"id":10,"type":"order.account","container":{"type":"plain"},"content":{"direction":"buy","accounts":[
                 {"active":false,"balance":1500.5,"count":3,"currency":"RUB","lots":5,"name":"Брокерский","order_owner_id":"OWNER1",
                  "trading_account_id":"40000A","trading_section":"FOND"},
                 {"active":true,"balance":200,"count":1,"currency":"RUB","lots":1,"name":"ИИС","order_owner_id":"OWNER2",
                  "trading_account_id":"40000B","trading_section":"FOND2","description":{"notes":[{"title":"Налог","value":"0%"}],
                  "text":"Вычет раз в год","title":"Про ИИС"}}]}},
                {"id":11,"type":"order.summary","container":{"type":"plain"},"content":{"date":"17 декабря","totalSum":2500,
                 "currency":"RUB","brokerageCommission":7.5,"commissionCurrency":"RUB","message":"Цена может измениться",
                 "error":"Недостаточно средств"}}]}""")!!
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), MelmeRoFeatureImpl).scope
        val sent = mutableListOf<String>()
        var placed: PlaceOrderRequestBody? = null
        val previews = mutableListOf<OrderRequestBody>()
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TradeOrderApi::class.java)) { _, method, args ->
            if (method.name == "createOrder") previews += args[2] as OrderRequestBody
            when (method.name) {
                "createOrder" -> {
                    sent += (args[2] as OrderRequestBody).instrument.ticker!!
                    preview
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
        // Each section renders through the renderer the order plugin registered, on a host whose
        // fragment holds this view model.
        val (instrument, notification, bottomSheet) = viewModel.uiState.value.sections
        val fragment = Fragment(R.layout.cell_order_notification)
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager
            .beginTransaction().add(fragment, "order").commitNow()
        ViewModelProvider(fragment.viewModelStore, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
        })[OrderViewModel::class.java]
        val host = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CompositeHost::class.java)) { _, method, args ->
            when (method.name) {
                "getFragment" -> fragment
                "getHostScope" -> scope
                // The started host attaches the instrument's delegate (the bottom sheet's would open it).
                "attachDelegate" -> (args[1] as? OrderInstrumentFragmentDelegate)?.run { attach(); attach() }
                else -> null
            }
        } as CompositeHost
        val renderers = listOf(instrument, notification, bottomSheet).map { section ->
            val group = SingleCellGroup()
            @Suppress("UNCHECKED_CAST")
            val renderer = composite.get<CompositeRegistry>().factoryFor(section.javaClass).create(host, group, section) as ComponentRenderer<CompositeSection>
            renderer.render(host, group, section)
            group to renderer
        }
        ShadowLooper.idleMainLooper()
        // The instrument shows as a product card with its title and subtitle, under the last price.
        val card = (renderers[0].first.first as HeaderedItemList).snapshot().single() as OrderInstrumentCell
        // The notification shows its text in the banner.
        val cell = (renderers[1].first.first as HeaderedItemList).snapshot().single() as OrderNotificationCell
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme_Light)
        val binding = cell.createBinding(LayoutInflater.from(context).inflate(cell.getLayoutRes(), null))
        cell.bind2(binding, 0)
        assertEquals("Биржа закрыта", binding.secondBanner.binding.infoDescription.text.toString())
        val cardView = card.createBinding(LayoutInflater.from(context).inflate(card.getLayoutRes(), null)).also { card.bind2(it, 0) }.card
        assertEquals(listOf("Сбербанк", "SBER", context.getString(R.string.last_price_title)),
            listOf(R.id.topTitle, R.id.topSubtitle, R.id.topInfoSubtitle).map { cardView.findViewById<TextView>(it)!!.text.toString() })
        // The bottom sheet adds no cell, and the section goes to the delegate that opens the sheet.
        assertEquals(0, renderers[2].first.getCount())
        val sheet = (renderers[2].second as OrderBottomsheetView).delegate.flowHolder.value.data
        assertEquals(listOf("Нужен тест", "Пройдите тест для покупки", "Пройти", "sberinvestor://test"),
            listOf(sheet.title, sheet.description, sheet.buttonMain?.title, sheet.buttonMain?.deeplink))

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

        // The price and stop price sections (order.price, order.stopPrice).
        val priceHost = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CompositeHost::class.java)) { _, method, args ->
            when (method.name) {
                "getFragment" -> fragment
                "getHostScope" -> scope
                "attachDelegate" -> (args[1] as CompositeFragmentDelegate).run { attach(); attach() }
                else -> null
            }
        } as CompositeHost
        val (priceGroup, stopGroup) = listOf(OrderPriceSection::class.java, OrderStopPriceSection::class.java).map { type ->
            val section = viewModel.uiState.value.sections.single { type.isInstance(it) }
            val group = SingleCellGroup()
            @Suppress("UNCHECKED_CAST")
            (composite.get<CompositeRegistry>().factoryFor(section.javaClass).create(priceHost, group, section) as ComponentRenderer<CompositeSection>)
                .render(priceHost, group, section)
            group
        }
        // The form's fields settle (its reloads wait 800 ms for input to settle).
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The editable price shows the section's price in its currency; a price typed is the order's price in the next preview.
        val priceCell = (priceGroup.first as HeaderedItemList).snapshot().single() as OrderPriceEditableCell
        val priceView = LayoutInflater.from(context).inflate(priceCell.getLayoutRes(), null)
        fragment.requireActivity().setContentView(priceView)
        val priceField = priceCell.createBinding(priceView).also { priceCell.bind2(it, 0) }.secondField
        assertEquals(listOf(context.getString(R.string.order_price_hint), "251,5 ₽"),
            listOf(priceField.getViewHintText().toString(), priceField.valueView.text.toString()))
        priceField.valueView.requestFocus()
        val previewCount = previews.size
        priceField.valueView.setText("300 ₽")
        for (i in 1..100) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if (previews.size > previewCount) break
            Thread.sleep(20)
        }
        assertEquals("300", previews.last().order.pricePerLot?.toPlainString())
        // The stop price row shows the stop price and its change from the market price, down; a tap on
        // the direction turns it up, in the row and in the order.
        val stopCell = (stopGroup.first as HeaderedItemList).snapshot().single() as OrderStopPriceCell
        val stopView = LayoutInflater.from(context).inflate(stopCell.getLayoutRes(), null)
        fragment.requireActivity().setContentView(stopView)
        val stopRow = stopCell.createBinding(stopView).also { stopCell.bind2(it, 0) }
        assertEquals(listOf("240 ₽", "-5,0 %"), listOf(stopRow.stopPrice, stopRow.changePercent).map { it.valueView.text.toString() })
        stopRow.changePercent.iconView.performClick()
        assertEquals(PriceChangeDirection.UP, viewModel.orderState.priceChangeDirection)
        assertEquals("+5,0 %", stopRow.changePercent.valueView.text.toString())

        // The order type and investment volume sections (order.type, order.investmentVolume), on a form under a router.
        val router = MarketViewModelTest.Router()
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager
            .beginTransaction().add(router, "router").commitNow()
        val form = Fragment(R.layout.cell_order_notification)
        router.childFragmentManager.beginTransaction().add(form, "form").commitNow()
        ViewModelProvider(form.viewModelStore, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
        })[OrderViewModel::class.java]
        val formHost = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CompositeHost::class.java)) { _, method, args ->
            when (method.name) {
                "getFragment" -> form
                "getHostScope" -> scope
                "attachDelegate" -> (args[1] as CompositeFragmentDelegate).run { attach(); attach() }
                else -> null
            }
        } as CompositeHost
        val inflater = LayoutInflater.from(context)
        fun render(section: CompositeSection) = SingleCellGroup().also { group ->
            @Suppress("UNCHECKED_CAST")
            val renderer = composite.get<CompositeRegistry>().factoryFor(section.javaClass).create(formHost, group, section) as ComponentRenderer<CompositeSection>
            renderer.render(formHost, group, section)
            ShadowLooper.idleMainLooper()
        }
        // The type chip shows the type; it opens the order types, the info button the type's info,
        // the market depth button the market depth of the instrument.
        val typeSection = viewModel.uiState.value.sections.filterIsInstance<OrderTypeSection>().single()
        val typeCell = (render(typeSection).first as HeaderedItemList).snapshot().single() as OrderTypeSelectorCell
        val typeViews = typeCell.createBinding(inflater.inflate(typeCell.getLayoutRes(), null)).also { typeCell.bind2(it, 0) }
        assertEquals("Рыночная", typeViews.selector.text.toString())
        assertTrue(typeViews.marketDepthButton.isVisible)
        listOf(typeViews.selector, typeViews.infoButton, typeViews.marketDepthButton).forEach {
            it.performClick()
            ShadowLooper.idleMainLooper()
        }
        val (types, info, depth) = router.actions
        assertEquals(OrderTypesParams("buy", "MOEX", "TQBR", "SBER", "FOND"),
            ((types as Forward).screens.single() as MelmeRoOrderTypesScreen).params)
        assertEquals(typeSection.data.info, ((info as ShowDialog).dialog as OrderTypeInfoFragmentDialog).orderTypeInfo)
        val market = (depth as Forward).screens.single() as MarketRootScreen
        assertEquals(listOf("MARKET_DEPTH", "SBER", "buy"), listOf(market.fragment, market.ticker, market.transactionType))

        // The volume shows the lots; typed lots and all the available lots become the order's quantity.
        val volumeGroup = render(viewModel.uiState.value.sections.filterIsInstance<InvestmentVolumeSection>().single())
        val lotsCell = (volumeGroup.first as HeaderedItemList).snapshot().single() as InvestmentVolumeLotsCell
        val lotsViews = lotsCell.createBinding(inflater.inflate(lotsCell.getLayoutRes(), null))
        lotsCell.bindHolder(CellViewHolder(lotsViews), 0, emptyList())
        assertEquals("2", lotsViews.inputField.valueView.text.toString())
        lotsViews.inputField.valueView.setText("7")
        assertEquals(listOf(7L, 7L), listOf(viewModel.orderState.unitCount, viewModel._quantityFlow.value))
        lotsViews.primaryButton.performClick()
        assertEquals(listOf(40L, 40L), listOf(viewModel.orderState.unitCount, viewModel._quantityFlow.value))
        // Switched to a sum, it shows the sum and the available sum, and a tap on that enters all of it.
        lotsViews.secondaryButton.performClick()
        ShadowLooper.idleMainLooper()
        val sumCell = (volumeGroup.first as HeaderedItemList).snapshot().single() as InvestmentVolumeSumCell
        val sumViews = sumCell.createBinding(inflater.inflate(sumCell.getLayoutRes(), null))
        sumCell.bindHolder(CellViewHolder(sumViews), 0, emptyList())
        assertTrue(sumViews.subtitle.text.contains("100"))
        sumViews.subtitle.performClick()
        assertEquals(listOf(BigDecimal(100000), BigDecimal(100000)), listOf(viewModel.orderState.amount, viewModel._priceFlow.value))

        // The form's pending reloads settle first (they wait 800 ms for input to settle).
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        run {
            // order.account (OrderAccountSectionBinder, OrderAccountDescriptionFragmentDialog): the account to trade from.
            val router = OrderTypeViewModelTest.Router()
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            activity.supportFragmentManager.beginTransaction().add(router, "router").commitNow()
            val form = Fragment(R.layout.cell_order_accounts).apply {
                arguments = bundleOf("convey_screen" to MelmeRoOrderScreen("MOEX", "TQBR", "SBER", "STOCK", OrderDirection.BUY, OrderType.MARKET, null, null, false))
            }
            router.childFragmentManager.beginTransaction().add(form, "form").commitNow()
            ViewModelProvider(form.viewModelStore, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
            })[OrderViewModel::class.java]
            val formHost = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CompositeHost::class.java)) { _, method, args ->
                when (method.name) {
                    "getFragment" -> form
                    "getHostScope" -> scope
                    "attachDelegate" -> (args[1] as CompositeFragmentDelegate).run { attach(); attach() }
                    else -> null
                }
            } as CompositeHost
            val accounts = preview.sections.single { it is OrderAccountSection }
            val loads = sent.size
            val accountGroup = SingleCellGroup()
            @Suppress("UNCHECKED_CAST")
            (composite.get<CompositeRegistry>().factoryFor(accounts.javaClass).create(formHost, accountGroup, accounts) as ComponentRenderer<CompositeSection>)
                .render(formHost, accountGroup, accounts)
            for (i in 1..100) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
                if (sent.size > loads && !viewModel.uiState.value.isLoading) break
                Thread.sleep(20)
            }
            // The active account becomes the order's account, and the form reloads for it.
            assertEquals(listOf("OWNER2", "40000B", "FOND2"), viewModel.orderState.run { listOf(boardId, accountId, currency) })
            assertEquals(loads + 1, sent.size)
            // The accounts show as cards in a list, scrolled to the active one: name with lots, balance.
            @Suppress("UNCHECKED_CAST")
            val list = (accountGroup.first as HeaderedItemList).snapshot().single() as BindableItem<AccountListBinding>
            val listBinding = list.createBinding(LayoutInflater.from(context).inflate(list.getLayoutRes(), null))
            list.onHolderCreated(BindableItem.HolderRef(CellViewHolder(listBinding)), CellViewHolder(listBinding), listBinding)
            list.bind2(listBinding, 0)
            activity.setContentView(listBinding.root)
            ShadowLooper.idleMainLooper()
            assertEquals(View.VISIBLE, listBinding.pageIndicator.visibility)
            val shown = listBinding.recyclerView.getChildAt(0) as DesignAccountCardView
            assertEquals(listOf("Заявка счёт: ИИС, 1 лот", "200\u00A0₽"),
                listOf(shown.binding.leftTitle.text.toString(), shown.binding.subtitle.text.toString()))
            // Its description link opens the account's description; its plus button leaves the form to top it up.
            val link = shown.binding.description.text as Spanned
            link.getSpans(0, link.length, ClickableSpan::class.java).single().onClick(shown.binding.description)
            assertTrue((router.actions.last() as ShowDialog).dialog.toString().contains("Вычет раз в год"))
            shown.binding.plusButton.performClick()
            assertEquals(OperationScreen("TOPUP", "40000B"), (router.actions.last() as Forward).screens.single())

            // order.summary (OrderSummaryRenderer): the order's total, commission and date rows, its message and its error.
            val summary = preview.sections.single { it is OrderSummarySection }
            val summaryGroup = SingleCellGroup()
            @Suppress("UNCHECKED_CAST")
            (composite.get<CompositeRegistry>().factoryFor(summary.javaClass).create(formHost, summaryGroup, summary) as ComponentRenderer<CompositeSection>)
                .render(formHost, summaryGroup, summary)
            @Suppress("UNCHECKED_CAST")
            val summaryCell = (summaryGroup.first as HeaderedItemList).snapshot().single() as BindableItem<OrderSummaryBinding>
            val summaryBinding = summaryCell.createBinding(LayoutInflater.from(context).inflate(summaryCell.getLayoutRes(), null))
            activity.setContentView(summaryBinding.root)
            summaryCell.bindHolder(CellViewHolder(summaryBinding), 0, emptyList())
            ShadowLooper.idleMainLooper()
            assertEquals("Недостаточно средств", summaryBinding.error.subtitleView.text.toString())
            assertEquals(View.VISIBLE, summaryBinding.error.visibility)
            val rows = (0 until summaryBinding.recyclerView.childCount).map { summaryBinding.recyclerView.getChildAt(it) }
            assertEquals(listOf("Заявка сводка итого" to "2\u00A0500\u00A0₽", "Заявка сводка брокерский комиссия" to "Сводка значение с префикс: 7,5\u00A0₽",
                "Заявка сводка дата" to "17 декабря"),
                rows.dropLast(1).map { (it as DesignPropertyCell).titleView.text.toString() to it.propertyView.text.toString() })
            assertEquals("Цена может измениться", (rows.last() as TextView).text.toString())
        }
    }
}
