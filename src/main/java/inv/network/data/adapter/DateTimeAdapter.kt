package inv.network.data.adapter

import a7.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import java.time.ZonedDateTime
import apollo.json.adapter.a_2

object DateTimeAdapter : a_2<ZonedDateTime> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZonedDateTime {
        // The text needs an ISO offset, e.g. 2024-01-01T10:00+01:00, or parsing throws.
        return ZonedDateTime.parse(reader.nextString())
    }

    override fun toJson(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: ZonedDateTime) {
        // toString output is accepted by ZonedDateTime.parse.
        writer.value(value.toString())
    }
}
