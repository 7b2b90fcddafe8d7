/*
 * Builds the configuration for one composite plugin by pairing string keys with screen DTO classes
 * and section DTO classes, and by bundling the JSON type adapters those DTOs rely on. Each section
 * entry also carries a LambdaComponentFactory wrapping a constructor reference of a view, binder,
 * holder, cell or renderer class, so no component is constructed in this file. The three lists go
 * unchanged into the CompositePlugin constructor. Adding a screen or section means adding one
 * binding with its key, and adding any adapter its DTO needs to typeAdapters.
 */
package inv.feature.melmero.impl.di

import orderbottomsheet.OrderBottomsheetView
import orderprice.OrderPriceView
import orderstopprice.OrderStopPriceView
import app.feature.orderaccount.OrderAccountSectionBinder
import app.trade.summary.OrderSummaryRenderer
import app.trade.notification.OrderNotificationSectionHolder
import app.ordertrade.OrderInstrumentSectionBinder
import ordertypelist.OrderTypeListBinder
import app.orderstatus.presentation.OrderStatusCellBinder
import app.trade.status.OrderStatusDetailAdapters
import app.ordertype.OrderTypeSectionHolder
import app.melmero.sections.InvestmentVolumeSectionCell
import inv.feature.melmero.impl.data.api.dto.screens.OrderStatusScreenDto
import inv.feature.melmero.impl.data.api.dto.screens.OrderTypeScreen
import inv.feature.melmero.impl.data.api.dto.screens.OrdersScreen
import inv.feature.melmero.impl.data.api.dto.sections.InstrumentNotificationSection
import inv.feature.melmero.impl.data.api.dto.sections.InvestmentVolumeSection
import inv.feature.melmero.impl.data.api.dto.sections.OrderAccountSection
import inv.feature.melmero.impl.data.api.dto.sections.OrderInstrumentSection
import inv.feature.melmero.impl.data.api.dto.sections.OrderNotificationSection
import inv.feature.melmero.impl.data.api.dto.sections.OrderPriceSection
import inv.feature.melmero.impl.data.api.dto.sections.OrderStatusNotificationSection
import inv.feature.melmero.impl.data.api.dto.sections.OrderStopPriceSection
import inv.feature.melmero.impl.data.api.dto.sections.OrderSummarySection
import inv.feature.melmero.impl.data.api.dto.sections.OrderTypeSection
import inv.feature.melmero.impl.data.api.dto.sections.ordertype.OrderTypeListSection
import inv.feature.melmero.impl.data.api.dto.sections.status.OrderStatusDetailsSection
import inv.feature.melmero.impl.data.moshiadapters.BondUnitSelectorMoshiAdapter
import inv.feature.melmero.impl.data.moshiadapters.CurrencyMoshiAdapter
import inv.feature.melmero.impl.data.moshiadapters.OrderDirectionMoshiAdapter
import inv.feature.melmero.impl.data.moshiadapters.OrderStatusDetailTypeMoshiAdapter
import inv.feature.melmero.impl.data.moshiadapters.OrderStatusMoshiAdapter
import inv.feature.melmero.impl.data.moshiadapters.OrderTypeMoshiAdapter
import inv.feature.melmero.impl.data.moshiadapters.PriceChangeDirectionMoshiAdapter
import inv.feature.melmero.impl.presentation.sections.ordermargintest.OrderBottomsheetSection
import plugin.CompositePlugin
import plugin.ScreenBinding
import plugin.SectionBinding
import app.section.LambdaComponentFactory
import trade.notification.InstrumentNotificationRenderer
import melmero.notification.OrderStatusNotificationBinder

/**
 * Each call builds a new CompositePlugin with fresh lists. One class can be bound under several
 * keys. OrdersScreen is bound to "order" and "order.register", and OrderTypeScreen is bound to
 * "order.types.buy" and "order.types.sell". OrderTypeListSection is bound to "types.list.buy" and
 * "types.list.sell" with the same OrderTypeListBinder factory. A buy and sell variant therefore
 * needs two bindings, not a new class. As listed, every screen key is distinct and every section
 * key is distinct. Seven type adapters are referenced directly, and the eighth comes from the
 * adapter property of OrderStatusDetailAdapters.
 */
fun createMelmeRoPlugin(): CompositePlugin = CompositePlugin(
    screens = listOf(
        ScreenBinding(OrdersScreen::class.java, "order"),
        ScreenBinding(OrdersScreen::class.java, "order.register"),
        ScreenBinding(OrderTypeScreen::class.java, "order.types.buy"),
        ScreenBinding(OrderTypeScreen::class.java, "order.types.sell"),
        ScreenBinding(OrderStatusScreenDto::class.java, "order.status"),
    ),
    sections = listOf(
        SectionBinding(InstrumentNotificationSection::class.java, "order.instrumentNotification", LambdaComponentFactory(::InstrumentNotificationRenderer)),
        SectionBinding(OrderStatusNotificationSection::class.java, "status.notification", LambdaComponentFactory(::OrderStatusNotificationBinder)),
        SectionBinding(
            OrderBottomsheetSection::class.java,
            "order.bottomSheet",
            LambdaComponentFactory(::OrderBottomsheetView),
        ),
        SectionBinding(
            OrderNotificationSection::class.java,
            "order.notification",
            LambdaComponentFactory(::OrderNotificationSectionHolder),
        ),
        SectionBinding(OrderInstrumentSection::class.java, "order.instrument", LambdaComponentFactory(::OrderInstrumentSectionBinder)),
        SectionBinding(OrderTypeListSection::class.java, "types.list.buy", LambdaComponentFactory(::OrderTypeListBinder)),
        SectionBinding(OrderTypeListSection::class.java, "types.list.sell", LambdaComponentFactory(::OrderTypeListBinder)),
        SectionBinding(OrderStatusDetailsSection::class.java, "status.details", LambdaComponentFactory(::OrderStatusCellBinder)),
        SectionBinding(OrderTypeSection::class.java, "order.type", LambdaComponentFactory(::OrderTypeSectionHolder)),
        SectionBinding(InvestmentVolumeSection::class.java, "order.investmentVolume", LambdaComponentFactory(::InvestmentVolumeSectionCell)),
        SectionBinding(OrderPriceSection::class.java, "order.price", LambdaComponentFactory(::OrderPriceView)),
        SectionBinding(
            OrderStopPriceSection::class.java,
            "order.stopPrice",
            LambdaComponentFactory(::OrderStopPriceView),
        ),
        SectionBinding(OrderAccountSection::class.java, "order.account", LambdaComponentFactory(::OrderAccountSectionBinder)),
        SectionBinding(OrderSummarySection::class.java, "order.summary", LambdaComponentFactory(::OrderSummaryRenderer)),
    ),
    typeAdapters = listOf(
        OrderStatusMoshiAdapter,
        OrderTypeMoshiAdapter,
        OrderDirectionMoshiAdapter,
        BondUnitSelectorMoshiAdapter,
        CurrencyMoshiAdapter,
        OrderStatusDetailTypeMoshiAdapter,
        PriceChangeDirectionMoshiAdapter,
        OrderStatusDetailAdapters.adapter,
    ),
)
