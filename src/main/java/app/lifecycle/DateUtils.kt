package app.lifecycle

import app.locale.AppLocale
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor

/** Date text for a given pattern, in the app's locale. */
object DateUtils {

    /** For example ("dd.MM.yyyy", 2024-03-05T10:15) gives "05.03.2024". */
    @JvmStatic
    fun formatDate(pattern: String, date: TemporalAccessor): String =
        DateTimeFormatter.ofPattern(pattern, AppLocale.locale).format(date)
}
