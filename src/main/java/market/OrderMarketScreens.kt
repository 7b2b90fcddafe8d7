package market

import androidx.fragment.app.Fragment
import ru.melrano.sberinvestor.market.presentation.MarketDestinationType
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen
import unnamed.CommonUtils2

/**
 * Opens the market root from the order form on [initialTab] (a MarketDestinationType name such as
 * "MARKET_DEPTH"), or on [marketDestinationType] when no tab is given, for the instrument
 * [instrumentId] (its ticker), the side [order] ("buy", "sell"), the trade item [instrumentType]
 * and [unitsAmount] lots; [isFromOrder] shows the market depth's own toolbar. The market root
 * takes no account or exchange, so [accountId] and [exchange] are not passed on.
 */
fun Fragment.openMarketScreen(
    marketDestinationType: MarketDestinationType,
    initialTab: String?,
    instrumentId: String?,
    accountId: String?,
    order: String?,
    exchange: String?,
    instrumentType: String?,
    unitsAmount: Long,
    isFromOrder: Boolean,
) = CommonUtils2.navigateForward(
    CommonUtils2.findConveyRouterInParents(this),
    MarketRootScreen(
        fragment = initialTab ?: marketDestinationType.name,
        id = instrumentId,
        ticker = instrumentId,
        tradeItem = instrumentType,
        transactionType = order,
        lotsCount = unitsAmount,
        showMarketDepthToolbar = isFromOrder,
    ),
)
