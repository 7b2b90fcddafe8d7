package calendar

import android.content.Context
import decimals.DecimalUtils
import inv.util.format.Money
import dividend.view.DividendViewState
import inv.feature.instrument.core.ui.cell.CalendarPaymentCell
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import util.time.DateFormatters
import ru.melrano.investor.R

/**
 * Turns one dividend of the instrument's calendar into the payment cell's row: the shareholder
 * list date, the rate as a percentage, the amount a share in its currency (the empty-field text
 * without one), and whether the date is the closest one or already past.
 */
class CalendarMapper(private val context: Context) {

    private val dateFormatter: DateTimeFormatter = DateFormatters.ofPattern("dd.MM.yyyy")

    fun convert(viewState: DividendViewState): CalendarPaymentCell.CalendarPaymentCellVO {
        val dividend = viewState.dividendData
        val emptyText = context.getString(R.string.empty_field)
        val date = dividend.listDividendDate
        val rate = dividend.dividendRate
        return CalendarPaymentCell.CalendarPaymentCellVO(
            date?.format(dateFormatter) ?: emptyText,
            viewState.isClosestDate,
            if (DecimalUtils.hasValue(rate)) "${rate.stripTrailingZeros().toPlainString()} %" else emptyText,
            viewState.hasYield,
            dividend.payStock?.let { Money(it, dividend.dividendCurrency ?: "RUB").format() } ?: emptyText,
            // An undated dividend counts as still to come.
            (date ?: LocalDateTime.MAX) < LocalDateTime.now(),
            viewState.isClosestDate,
        )
    }
}
