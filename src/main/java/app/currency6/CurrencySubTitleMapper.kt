package app.currency6

import decimals.isValid
import portfolio2.AccountPreferences2
import java.math.BigDecimal

object CurrencySubTitleMapper {

    fun create(
        currencyAsset: CurrencyAsset,
        preferences: AccountPreferences2
    ): CurrenciesSubTitleInfo {
        val exchangeRate = getExchangeRate(currencyAsset, preferences)
        val quantity = currencyAsset.presentationOptions.quantity
        val isRubbleCurrency = CurrencyCodes.codes.contains(
            currencyAsset.currencyCode.uppercase()
        )
        return CurrenciesSubTitleInfo(quantity, exchangeRate, isRubbleCurrency)
    }

    private fun getExchangeRate(
        currencyAsset: CurrencyAsset,
        preferences: AccountPreferences2
    ): BigDecimal? {
        val value = currencyAsset.exchangeRate.find { value ->
            value.currencyCode == preferences.chosenCurrency.currencyCode
        }
        return value?.currencyValue?.takeIf(BigDecimal?::isValid)
    }
}
