/*
 * Reads and writes FeedOffset as a JSON object with two required string keys. fromJson accepts the
 * keys in any order, skips unknown keys, and throws if either key holds null or is absent. toJson
 * writes both keys in a fixed order.
 */
package inv.feature.feed.composite.api.composite.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

class FeedOffsetJsonAdapter(moshi: Moshi) : JsonAdapter<FeedOffset>() {

    /**
     * The index of each name here is the number matched in fromJson's when: 0 is afterId and 1 is
     * afterPublicationDate.
     */
    val options: JsonReader.Options = JsonReader.Options.of("afterId", "afterPublicationDate")

    /**
     * A single string adapter serves both fields, although the lookup names only afterId.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "afterId")

    override fun fromJson(reader: JsonReader): FeedOffset {
        var afterId: String? = null
        var afterPublicationDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // When a key is not in options, selectName returns -1 without consuming the name, so
            // skipName must run before skipValue. If a key is repeated, its later value overwrites
            // the earlier one.
            when (reader.selectName(options)) {
                0 -> afterId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("afterId", "afterId", reader)
                1 -> afterPublicationDate = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("afterPublicationDate", "afterPublicationDate", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are caught here, apart from the explicit nulls rejected above. For example,
        // {"afterId":"a"} fails through missingProperty for afterPublicationDate.
        return FeedOffset(
            afterId = afterId ?: throw Util.missingProperty("afterId", "afterId", reader),
            afterPublicationDate = afterPublicationDate ?: throw Util.missingProperty("afterPublicationDate", "afterPublicationDate", reader)
        )
    }

    /**
     * A null FeedOffset is rejected outright; a caller that needs to write null must wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: FeedOffset?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("afterId")
        stringAdapter.toJson(writer, value.afterId)
        writer.name("afterPublicationDate")
        stringAdapter.toJson(writer, value.afterPublicationDate)
        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(32, "GeneratedJsonAdapter(FeedOffset)")
}
