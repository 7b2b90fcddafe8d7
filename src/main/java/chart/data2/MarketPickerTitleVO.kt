/*
 * Holds a market picker title's string resource id, if any, and its action.
 */
package chart.data2

import inv.feature.nontrade.impl.presentation.dialog.marketpicker.model.MarketPickerTitleAction

data class MarketPickerTitleVO(
    val title: Int?,
    val action: MarketPickerTitleAction
)
