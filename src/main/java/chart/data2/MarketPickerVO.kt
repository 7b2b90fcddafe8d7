/*
 * One market picker row: market name resource, type, checked state and balances per currency.
 */
package chart.data2

import balance.BalanceByCurrencyVO
import inv.util.instruments.MarketType

data class MarketPickerVO(
    val marketName: Int?,
    val marketType: MarketType,
    val isChecked: Boolean,
    val balances: List<BalanceByCurrencyVO>
)
