package inv.feature.nontrade.impl.data.util

import util.time.DateFormatters
import java.time.LocalDateTime
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object LocalDateTimeAdapter {
    // Incoming timestamps carry a zone offset, which is dropped when parsing.
    @FromJson
    fun fromJson(value: String): LocalDateTime {
        return LocalDateTime.parse(value, DateFormatters.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX"))
    }

    @ToJson
    fun toJson(localDateTime: LocalDateTime): String {
        // Writes ISO-8601 with no offset; seconds are omitted when zero, e.g. "T10:00".
        return localDateTime.toString()
    }
}
