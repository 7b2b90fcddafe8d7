/*
 * Describes the chart panel as Hidden or Visible; Visible carries a date selection, currency
 * symbol, optional price and volume figures, a progress bar state and whether quotes are shown in
 * percent.
 */
package app.instrument.ui

import java.math.BigDecimal

sealed class ChartState {

    sealed class DateSelection {
        object NoDate : DateSelection()

        data class Yesterday(val dayOfMonth: Int, val monthName: String) : DateSelection()
    }

    object Hidden : ChartState()

    data class Visible constructor(
        val date: DateSelection,
        val currencySymbol: String,
        val minValue: BigDecimal?,
        val maxValue: BigDecimal?,
        val openingValue: BigDecimal?,
        val closingValue: BigDecimal?,
        val averagePriceValue: BigDecimal?,
        val volumeValue: BigDecimal?,
        val progress: BarState,
        val isQuotesInPercent: Boolean
    ) : ChartState()
}
