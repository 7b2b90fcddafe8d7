/*
 * Converts a string scalar to ZonedDateTime and back, for use as a GraphQL adapter.
 */
package inv.network.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import java.time.ZonedDateTime

object DateTimeAdapter : Adapter<ZonedDateTime> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZonedDateTime {
        // Parsing expects the ISO zoned form with an offset and optional region, and a malformed
        // string throws DateTimeParseException.
        return ZonedDateTime.parse(reader.nextString())
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZonedDateTime) {
        // toString writes the same ISO form, so a written value parses back.
        writer.value(value.toString())
    }
}
