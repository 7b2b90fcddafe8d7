package inv.feature.corpactionsreports.api.domain.models

import app.clicks2.ResourceText
import ru.melrano.investor.R

/**
 * The name of a report status as the history filters show it.
 */
fun ReportStatus.toResourceText(): ResourceText = ResourceText.ResIdText(
    when (this) {
        ReportStatus.IN_PROGRESS -> R.string.reports_status_in_progress
        ReportStatus.EXECUTED -> R.string.reports_status_executed
        ReportStatus.DECLINED -> R.string.reports_status_declined
    }
)
