package app.lifecycle

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/**
 * Request timestamps as the trade API takes them: ISO-8601 with the offset.
 */
object DateFormats {

    @JvmStatic
    fun format(time: OffsetDateTime): String = time.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
}
