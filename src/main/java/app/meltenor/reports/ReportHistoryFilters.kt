package app.meltenor.reports

import inv.feature.corpactionsreports.api.domain.models.ReportStatus
import inv.feature.corpactionsreports.api.domain.models.ReportType
import inv.feature.corpactionsreports.impl.domain.creation.models.ReportBrokerageContracts.ReportAccDetails

/**
 * Фильтры для отображения
 *
 * @property typeFilter тип отчета
 * @property statusFilter статус отчета
 */
internal data class ReportHistoryFilters(
    val typeFilter: List<ReportType>,
    val accountFilter: List<ReportAccDetails>,
    val statusFilter: List<ReportStatus>,
)
