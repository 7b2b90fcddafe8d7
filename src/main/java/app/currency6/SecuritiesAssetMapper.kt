package app.currency6

import portfolio2.AccountPreferences2
import java.math.BigDecimal

object SecuritiesAssetMapper {

    fun createSubTitleInfo(securitiesAsset: SecuritiesAsset): SecuritiesSubTitleInfo {
        val isOtcMarket = securitiesAsset.assetId.market.uppercase() == ""
        val quantity = securitiesAsset.presentationOptions.quantity
        val unitPrice = securitiesAsset.marketOptions.currentPrice
        val maturityPeriod = securitiesAsset.beforeMaturityDay

        return SecuritiesSubTitleInfo(isOtcMarket, quantity, unitPrice, maturityPeriod)
    }

    fun findProfit(securitiesAsset: SecuritiesAsset, preferences: AccountPreferences2): BigDecimal? {
        val profits = securitiesAsset.marketOptions.profits
        val profit = profits.associate { profit -> profit.period to profit.relativeProfit }
        return profit[preferences.chosenPeriod]
    }
}
