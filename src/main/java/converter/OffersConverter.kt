package converter

import app.market.icons.MarketNewOnExchange
import app.remote.TextResolver
import teldanor.InitialTeldaNorModel

/**
 * The initial bond offers as the "new on exchange" block shows them: the primary (bond) block,
 * counting every offer, with the issuer's logo and the bond's short name for each.
 */
class OffersConverter(private val textResolver: TextResolver) :
    Converter<List<InitialTeldaNorModel>, MarketNewOnExchange>() {

    override fun convert(value: List<InitialTeldaNorModel>): MarketNewOnExchange = MarketNewOnExchange(
        count = value.size,
        icons = value.map { MarketNewOnExchange.Icon(it.issuer.urlLogo, it.bondShortName) },
        type = MarketNewOnExchange.IconKind.Primary,
    )
}
