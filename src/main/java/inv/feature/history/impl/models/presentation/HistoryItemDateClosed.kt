package inv.feature.history.impl.models.presentation

/**
 * The closing date of a history operation, by the kind of closing that its row names.
 */
object HistoryItemDateClosed {

    /** Executed (trades, depository movements), closed otherwise, written off, or paid out. */
    enum class DateClosedType {
        EXECUTED,
        CLOSED,
        WRITE_OFF,
        PAYMENTS
    }
}
