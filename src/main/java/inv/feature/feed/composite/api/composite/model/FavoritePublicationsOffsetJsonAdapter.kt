/*
 * Reads and writes FavoritePublicationsOffset as a JSON object holding the single required string
 * afterDate. Unknown keys are skipped. A missing afterDate throws missingProperty, and an explicit
 * null throws unexpectedNull.
 */
package inv.feature.feed.composite.api.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class FavoritePublicationsOffsetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FavoritePublicationsOffset>() {
    /**
     * Index 0 in the when below refers to this single name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("afterDate")

    private val afterDateAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "afterDate")

    override fun fromJson(reader: JsonReader): FavoritePublicationsOffset {
        var afterDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> afterDate = afterDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("afterDate",
                    "afterDate", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FavoritePublicationsOffset(
            afterDate = afterDate ?: throw Util.missingProperty("afterDate", "afterDate", reader)
        )
    }

    /**
     * Writes afterDate as the only key, matching what fromJson requires, and throws on a null
     * value instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: FavoritePublicationsOffset?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("afterDate")
        afterDateAdapter.toJson(writer, value_.afterDate)
        writer.endObject()
    }

    /**
     * The capacity 48 is the length of "GeneratedJsonAdapter(FavoritePublicationsOffset)".
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("FavoritePublicationsOffset").append(')')
    }
}
