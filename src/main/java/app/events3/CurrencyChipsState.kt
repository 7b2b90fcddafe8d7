/*
 * Currency chip list, selected currency and a callback taking a String.
 */
package app.events3

import inv.briritia.vo.CurrencyVO

data class CurrencyChipsState(
    val currencyList: List<CurrencyVO>,
    val selected: CurrencyVO,
    val onSelect: (String) -> Unit
)
