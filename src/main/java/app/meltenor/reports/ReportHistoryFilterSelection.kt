package app.meltenor.reports

import inv.feature.corpactionsreports.api.domain.models.ReportStatus
import inv.feature.corpactionsreports.api.domain.models.ReportType
import inv.feature.corpactionsreports.impl.domain.common.DatePeriod
import inv.feature.corpactionsreports.impl.domain.creation.models.ReportBrokerageContracts.ReportAccDetails

/**
 * Выбранный фильтр на экране истории отчетов
 *
 * @property typeFilter тип отчета
 * @property statusFilter статус отчета
 */
data class ReportHistoryFilterSelection(
    val typeFilter: Set<ReportType> = emptySet(),
    val accountFilter: Set<ReportAccDetails> = emptySet(),
    val statusFilter: Set<ReportStatus> = emptySet(),
    val periodFilter: DatePeriod? = null,
)
