package calendar

import android.content.Context
import decimals.DecimalUtils
import dividend.view.DividendViewState
import inv.feature.instrument.core.ui.cell.CalendarPaymentCell
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import util.time.DateFormatters
import ru.melrano.investor.R

/**
 * Turns one dividend of the instrument's calendar into the payment cell's row: the shareholder
 * list date, the rate as a percentage, and whether the date is the closest one or already past.
 * The dividend carries no money amount, so that column shows the empty-field text.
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
            emptyText,
            // An undated dividend counts as still to come.
            (date ?: LocalDateTime.MAX) < LocalDateTime.now(),
            viewState.isClosestDate,
        )
    }
}
