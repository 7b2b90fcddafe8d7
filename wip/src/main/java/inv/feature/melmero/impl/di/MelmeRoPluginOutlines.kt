package inv.feature.melmero.impl.di

import app.feature.orderaccount.OrderAccountSectionBinder
import app.ordertype.OrderTypeSectionHolder
import app.orderstatus.presentation.OrderStatusCellBinder
import orderprice.OrderPriceView
import app.trade.status.OrderStatusDetailAdapters
import orderstopprice.OrderStopPriceView
import app.trade.summary.OrderSummaryRenderer
import ordertypelist.OrderTypeListBinder
import app.melmero.sections.InvestmentVolumeSectionCell
import inv.feature.melmero.impl.data.api.dto.screens.OrderStatusScreenDto
import inv.feature.melmero.impl.data.api.dto.screens.OrderTypeScreen
import inv.feature.melmero.impl.data.api.dto.screens.OrdersScreen
import inv.feature.tradeoperations.impl.data.api.dto.sections.InstrumentNotificationSection
import inv.feature.tradeoperations.impl.data.api.dto.sections.InvestmentVolumeSection
import inv.feature.tradeoperations.impl.data.api.dto.sections.OrderAccountSection
import inv.feature.tradeoperations.impl.data.api.dto.sections.OrderInstrumentSection
import inv.feature.melmero.impl.data.api.dto.sections.OrderNotificationSection
import inv.feature.melmero.impl.data.api.dto.sections.OrderPriceSection
import inv.feature.melmero.impl.data.api.dto.sections.OrderStatusNotificationSection
import inv.feature.melmero.impl.data.api.dto.sections.OrderStopPriceSection
import inv.feature.melmero.impl.data.api.dto.sections.OrderSummarySection
import inv.feature.melmero.impl.data.api.dto.sections.OrderTypeSection
import inv.feature.melmero.impl.data.api.dto.sections.ordertype.OrderTypeListSection
import inv.feature.melmero.impl.data.api.dto.sections.status.OrderStatusDetailsSection
import inv.feature.tradeoperations.impl.data.moshiadapters.BondUnitSelectorMoshiAdapter
import inv.feature.tradeoperations.impl.data.moshiadapters.CurrencyMoshiAdapter
import inv.feature.tradeoperations.impl.data.moshiadapters.OrderDirectionMoshiAdapter
import inv.feature.tradeoperations.impl.data.moshiadapters.OrderStatusDetailTypeMoshiAdapter
import inv.feature.tradeoperations.impl.data.moshiadapters.OrderStatusMoshiAdapter
import inv.feature.tradeoperations.impl.data.moshiadapters.OrderTypeMoshiAdapter
import inv.feature.tradeoperations.impl.data.moshiadapters.PriceChangeDirectionMoshiAdapter
import inv.feature.melmero.impl.presentation.sections.ordermargintest.OrderBottomsheetSection
import plugin.CompositePlugin
import plugin.ScreenBinding
import plugin.SectionBinding
import app.section.LambdaComponentFactory
import trade.notification.InstrumentNotificationRenderer
import melmero.notification.OrderStatusNotificationBinder

/**
 * Moved unchanged out of inv/feature/melmero/impl/di/MelmeRoPlugin.kt: the section bindings whose
 * renderers or views do not compile yet (price and stop price views are missing; the
 * others wait on their fragment delegates). Each goes back into createMelmeRoPlugin when its renderer
 * comes in.
 */
internal val melmeRoPluginOutlines = listOf(
        SectionBinding(OrderPriceSection::class.java, "order.price", LambdaComponentFactory(::OrderPriceView)),
        SectionBinding(
            OrderStopPriceSection::class.java,
            "order.stopPrice",
            LambdaComponentFactory(::OrderStopPriceView),
        ),
        SectionBinding(InvestmentVolumeSection::class.java, "order.investmentVolume", LambdaComponentFactory(::InvestmentVolumeSectionCell)),
        SectionBinding(OrderTypeSection::class.java, "order.type", LambdaComponentFactory(::OrderTypeSectionHolder)),
)
