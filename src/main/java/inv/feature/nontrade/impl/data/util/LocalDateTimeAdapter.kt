package inv.feature.nontrade.impl.data.util

import app.lifecycle.DateFormats
import java.time.LocalDateTime
import pg.f_2
import pg.m_2

internal object LocalDateTimeAdapter {
    // Incoming timestamps carry a zone offset, which is dropped when parsing.
    @f_2
    fun fromJson(value: String): LocalDateTime {
        return LocalDateTime.parse(value, DateFormats.formatterOf("yyyy-MM-dd'T'HH:mm:ssXXX"))
    }

    @m_2
    fun toJson(localDateTime: LocalDateTime): String {
        // Writes ISO-8601 with no offset; seconds are omitted when zero, e.g. "T10:00".
        return localDateTime.toString()
    }
}
