/*
 * Reads and writes FavoritePublicationsPagination as a JSON object whose required offset key holds
 * a nested object. Parsing and writing of that nested object are delegated to the adapter Moshi
 * returns for FavoritePublicationsOffset, so its rules, such as a required afterDate, apply
 * inside.
 */
package inv.feature.feed.composite.api.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class FavoritePublicationsPaginationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FavoritePublicationsPagination>() {
    private val options: JsonReader.Options = JsonReader.Options.of("offset")

    private val offsetAdapter: JsonAdapter<FavoritePublicationsOffset> =
        moshi.adapter(FavoritePublicationsOffset::class.java, emptySet(), "offset")

    override fun fromJson(reader: JsonReader): FavoritePublicationsPagination {
        var offset: FavoritePublicationsOffset? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null offset throws unexpectedNull here, and an absent key throws
                // missingProperty after endObject.
                0 -> offset = offsetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offset",
                    "offset", reader)
                -1 -> {
                    // Unknown keys are consumed whole, including any nested values, so extra
                    // fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FavoritePublicationsPagination(
            offset = offset ?: throw Util.missingProperty("offset", "offset", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FavoritePublicationsPagination?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offset")
        offsetAdapter.toJson(writer, value_.offset)
        writer.endObject()
    }

    /**
     * The capacity 52 is the length of "GeneratedJsonAdapter(FavoritePublicationsPagination)".
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("FavoritePublicationsPagination").append(')')
    }
}
