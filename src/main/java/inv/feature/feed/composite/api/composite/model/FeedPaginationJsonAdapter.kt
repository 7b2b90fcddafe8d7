/*
 * Reads and writes FeedPagination as a JSON object whose offset key holds a nested object and
 * whose totalPublicationsSent key holds a string. The nested object is handed to whatever
 * FeedOffset adapter Moshi supplies, so errors inside it come from that adapter. Both keys are
 * required, and unknown keys are skipped.
 */
package inv.feature.feed.composite.api.composite.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

class FeedPaginationJsonAdapter(moshi: Moshi) : JsonAdapter<FeedPagination>() {

    val options: JsonReader.Options = JsonReader.Options.of("offset", "totalPublicationsSent")

    /**
     * Moshi resolves this adapter when the constructor runs, so any failure to find a FeedOffset
     * adapter appears when this adapter is built, not while parsing.
     */
    val offsetAdapter: JsonAdapter<FeedOffset> = moshi.adapter(FeedOffset::class.java, emptySet(), "offset")

    /**
     * The count is kept as a string, so a JSON number here would not be accepted as a string.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "totalPublicationsSent")

    override fun fromJson(reader: JsonReader): FeedPagination {
        var offset: FeedOffset? = null
        var totalPublicationsSent: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched key gives -1 and is not consumed, which is why both its name and its
            // value are skipped. A repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> offset = offsetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offset", "offset", reader)
                1 -> totalPublicationsSent = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("totalPublicationsSent", "totalPublicationsSent", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The two failure paths stay separate: "offset": null throws unexpectedNull above, while
        // leaving offset out throws missingProperty here.
        return FeedPagination(
            offset = offset ?: throw Util.missingProperty("offset", "offset", reader),
            totalPublicationsSent = totalPublicationsSent ?: throw Util.missingProperty("totalPublicationsSent", "totalPublicationsSent", reader)
        )
    }

    /**
     * The nested offset is written by offsetAdapter inside this object, giving
     * {"offset":{...},"totalPublicationsSent":"..."}.
     */
    override fun toJson(writer: JsonWriter, value: FeedPagination?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offset")
        offsetAdapter.toJson(writer, value.offset)
        writer.name("totalPublicationsSent")
        stringAdapter.toJson(writer, value.totalPublicationsSent)
        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(36, "GeneratedJsonAdapter(FeedPagination)")
}
