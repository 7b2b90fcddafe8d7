package inputsection

import app.portfolio.slices.GlobalAssets
import inv.feature.ipo.info.api.domain.models.TradeSection
import inv.feature.ipo.trade.impl.presentation.models.IpoTradeAccount
import inv.network.entity.agreement.Agreement.AgreementType
import inv.util.format.Money
import inv.util.instruments.MarketType
import java.math.BigDecimal
import java.util.Currency

/**
 * The accounts an oferta order can be paid from: per brokerage or IIS agreement, its account on
 * the offer's market that holds the price currency, with the available amount of that currency
 * (zero when the slice has none).
 */
class InputSectionMapper {

    fun map(asset: GlobalAssets, tradeSection: TradeSection, priceCurrency: String): List<IpoTradeAccount> {
        val marketType = when (tradeSection) {
            TradeSection.FOND -> MarketType.FOND
            TradeSection.OTC -> MarketType.OTC
            TradeSection.UNKNOWN -> return emptyList()
        }
        return asset.agreementSlices
            .filterKeys { it.type == AgreementType.BROKERAGE || it.type == AgreementType.IIS }
            .mapNotNull { (agreement, slice) ->
                val (account, assets) = slice.accountSlices.entries
                    .firstOrNull { (account, _) -> account.marketType == marketType && priceCurrency in account.currency }
                    ?: return@mapNotNull null
                val balance = assets.getCurrencyInfo(Currency.getInstance(priceCurrency))?.availableCount ?: BigDecimal.ZERO
                IpoTradeAccount(
                    agreementNumber = agreement.number,
                    accountId = account.id,
                    balance = Money(balance, priceCurrency),
                    title = agreement.name,
                )
            }
    }
}
