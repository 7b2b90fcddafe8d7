package inv.core.utils

/**
 * A date or date-time format named by its pattern, as the server's dates are written.
 */
data class DateTimeFormat(
    val pattern: String,
)
