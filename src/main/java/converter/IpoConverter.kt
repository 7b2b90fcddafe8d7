package converter

import app.market.icons.MarketNewOnExchange
import app.remote.TextResolver
import ipo.response.IpoResponse

/**
 * The market's IPO-SPO list as the "new on exchange" block shows it: the secondary (IPO-SPO) block,
 * with the total count and one logo per listed item.
 */
class IpoConverter(private val textResolver: TextResolver) : Converter<IpoResponse, MarketNewOnExchange>() {

    override fun convert(value: IpoResponse): MarketNewOnExchange = MarketNewOnExchange(
        count = value.totalItems,
        icons = value.ipoMarketItems.map { MarketNewOnExchange.Icon(it.logoUrl, it.name) },
        type = MarketNewOnExchange.IconKind.Secondary,
    )
}
