package portfolio.assets2

import app.asset.AssetValue
import assets.AssetProfit
import java.math.BigDecimal
import portfolio2.AccountPreferences2

object AssetValueFinder {

    fun findIndustryCurrencyValue(preferences: AccountPreferences2, profits: List<AssetProfit>): BigDecimal? {
        val profitMap = profits.associate { assetProfit ->
            val period = assetProfit.period
            val assetValue = assetProfit.absoluteProfit
                .find { assetValue -> assetValue.currencyCode == preferences.chosenCurrency.currencyCode }

            period to assetValue
        }
        return profitMap[preferences.chosenPeriod]?.currencyValue
    }

    fun findIndustryValue(preferences: AccountPreferences2, profits: List<AssetProfit>): BigDecimal? {
        return profits.find { assetProfit -> assetProfit.period == preferences.chosenPeriod }?.relativeProfit
    }

    fun findCurrencyValue(preferences: AccountPreferences2, values: List<AssetValue>): BigDecimal? {
        return values.find { assetValue -> assetValue.currencyCode == preferences.chosenCurrency.currencyCode }?.currencyValue
    }
}
