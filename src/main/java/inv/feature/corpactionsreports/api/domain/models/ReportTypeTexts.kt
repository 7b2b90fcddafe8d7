package inv.feature.corpactionsreports.api.domain.models

import app.clicks2.ResourceText
import ru.melrano.investor.R

/**
 * The name of a report kind as the history shows it.
 */
fun ReportType.toResourceText(): ResourceText = ResourceText.ResIdText(
    when (this) {
        ReportType.DEPO_REPORT_DATE -> R.string.reports_depo_date_type_text
        ReportType.DEPO_REPORT_PERIOD -> R.string.reports_depo_period_type_text
        ReportType.PAYOUT_REPORT -> R.string.reports_payout_type_text
    }
)
