package inv.feature.corpactionsreports.impl.domain.main.models.filters

/**
 * The four filters of the reports history, in the order their rows are shown.
 */
enum class ReportFilterType {
    TYPE,
    ACCOUNT,
    PERIOD,
    STATUS
}
