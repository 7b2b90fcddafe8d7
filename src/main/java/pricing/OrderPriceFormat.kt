package pricing

import android.content.res.Resources
import inv.feature.tradeoperations.impl.data.api.dto.BondUnitSelector
import inv.feature.tradeoperations.impl.domain.models.TradeMarketData
import order.price.OrderPriceFormatter

/** The price line of the order form for this market data, as [OrderPriceFormatter.formatOrderPrice] gives it. */
fun TradeMarketData.formatOrderPrice(resources: Resources, selector: BondUnitSelector?): String =
    OrderPriceFormatter.formatOrderPrice(this, resources, selector)
