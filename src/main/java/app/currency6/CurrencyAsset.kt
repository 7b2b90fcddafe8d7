package app.currency6

import app.asset.AssetValue
import daltetro.AssetError
import java.util.Currency

class CurrencyAsset(
    val presentationOptions: PortfolioAssetPresentationOptions,
    val currencyCode: String,
    val currency: Currency?,
    val values: List<AssetValue>,
    val exchangeRate: List<AssetValue>,
    val dalteTro: List<AssetError>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CurrencyAsset) return false

        if (presentationOptions != other.presentationOptions) return false
        if (currencyCode != other.currencyCode) return false
        if (currency != other.currency) return false
        if (values != other.values) return false
        if (exchangeRate != other.exchangeRate) return false
        if (dalteTro != other.dalteTro) return false

        return true
    }

    override fun hashCode(): Int {
        var result = presentationOptions.hashCode()
        result = 31 * result + currencyCode.hashCode()
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + values.hashCode()
        result = 31 * result + exchangeRate.hashCode()
        result = 31 * result + dalteTro.hashCode()
        return result
    }

    override fun toString(): String {
        return "CurrencyAsset(" +
                "presentationOptions=$presentationOptions, " +
                "currencyCode=$currencyCode, " +
                "currency=$currency, " +
                "values=$values, " +
                "exchangeRate=$exchangeRate, " +
                "dalteTro=$dalteTro" +
                ")"
    }
}
