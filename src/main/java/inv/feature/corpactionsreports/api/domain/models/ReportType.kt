package inv.feature.corpactionsreports.api.domain.models

/**
 * The kinds of depository report that can be ordered. The order is fixed: ReportTypeConverter maps
 * ordinals 0, 1 and 2 to the server's type names.
 */
enum class ReportType {
    DEPO_REPORT_DATE,
    DEPO_REPORT_PERIOD,
    PAYOUT_REPORT;

    companion object {
        /**
         * The first day a report of [type] can be ordered for: the start of the year five years
         * before the current one, Moscow time, for every type.
         */
        @JvmStatic
        fun minDate(type: ReportType): Long = java.time.LocalDate.now(java.time.ZoneId.of("Europe/Moscow"))
            .minusYears(5)
            .withDayOfYear(1)
            .atStartOfDay(java.time.ZoneId.of("Europe/Moscow"))
            .toInstant()
            .toEpochMilli()
    }
}
