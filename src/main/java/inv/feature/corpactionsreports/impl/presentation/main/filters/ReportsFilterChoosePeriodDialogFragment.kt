/*
 * A period picker for filtering the reports list. It runs in filter mode for one-time reports,
 * uses its own title, converts days in the device time zone and treats today as the reference.
 */
package inv.feature.corpactionsreports.impl.presentation.main.filters

import inv.feature.corpactionsreports.impl.presentation.common.dialogs.BaseReportsChoosePeriodDialog
import inv.feature.corpactionsreports.impl.presentation.creation.chooseperiod.models.ChoosePeriodParams
import inv.feature.corpactionsreports.impl.presentation.creation.chooseperiod.ChooseDateRequestType
import java.time.LocalDate
import java.time.ZoneId
import ru.melrano.investor.R

internal class ReportsFilterChoosePeriodDialogFragment : BaseReportsChoosePeriodDialog() {
    override fun getParams() = ChoosePeriodParams(
        chooseMode = ChoosePeriodParams.ChooseMode.FILTER,
        type = ChooseDateRequestType.ONE_TIME_REPORT,
    )
    override fun getTitleResId(): Int = R.string.reports_main_filter_period_title
    /**
     * The result is local midnight. At UTC+3, a day's value is 10,800,000 ms before that day's UTC
     * midnight.
     */
    override fun toEpochMillis(date: LocalDate) = date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
    /**
     * Read on each call, using the device's default zone.
     */
    override fun getReferenceDate(): LocalDate = LocalDate.now()
}
