package inv.feature.corpactionsreports.impl.presentation.creation.chooseperiod

/**
 * What the period calendar is opened for, which sets its last day and its time zone: a report's
 * period (HISTORY_REPORT, up to yesterday in Moscow time) or the reports list's filter
 * (ONE_TIME_REPORT, up to today in the device's zone).
 */
enum class ChooseDateRequestType {
    HISTORY_REPORT,
    ONE_TIME_REPORT,
}
