package app.currency6

import app.asset.SecuritiesAssetValue
import assets.AssetProfit
import java.math.BigDecimal
import java.util.Currency

class PortfolioAssetMarketOptions(
    val values: List<SecuritiesAssetValue>,
    val profits: List<AssetProfit>,
    val currentPrice: BigDecimal?,
    val currencyCode: String,
    val currency: Currency?,
    val isActiveForTrade: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PortfolioAssetMarketOptions) return false

        if (values != other.values) return false
        if (profits != other.profits) return false
        if (currentPrice != other.currentPrice) return false
        if (currencyCode != other.currencyCode) return false
        if (currency != other.currency) return false
        if (isActiveForTrade != other.isActiveForTrade) return false

        return true
    }

    override fun hashCode(): Int {
        var result = values.hashCode()
        result = 31 * result + profits.hashCode()
        result = 31 * result + (currentPrice?.hashCode() ?: 0)
        result = 31 * result + currencyCode.hashCode()
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (if (isActiveForTrade) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "PortfolioAssetMarketOptions(" +
                "values=$values, " +
                "profits=$profits, " +
                "currentPrice=$currentPrice, " +
                "currencyCode=$currencyCode, " +
                "currency=$currency, " +
                "isActiveForTrade=$isActiveForTrade" +
                ")"
    }
}
