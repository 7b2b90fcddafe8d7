package inv.feature.briritia.impl.presentation.delegate.amount

import inv.design.components.editable.AmountTextInputField
import inv.util.format.Money

internal val Money.currencySymbol: String
    get() = getCurrencySymbol()

/**
 * Символ валюты [currencyName] в суффиксе поля; без валюты суффикс пуст
 */
internal fun AmountTextInputField.setCurrency(currencyName: String?) {
    setSuffix(currencyName?.let { Money(currency = it).currencySymbol } ?: "")
}
