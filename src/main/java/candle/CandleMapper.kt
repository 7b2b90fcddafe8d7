package candle

import java.time.format.DateTimeFormatter

/**
 * Reads the candle times of the quote API: ISO date-times with their zone offset, such as
 * 2024-03-01T10:00:00+03:00.
 */
class CandleMapper {
    val formatter: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
}
