/*
 * Reads and writes FavoritePublicationsRequest objects with the keys offset and userTimeZone.
 * fromJson accepts the keys in any order and skips unknown ones. offset may be absent or null, but
 * userTimeZone must be present and non-null. toJson writes both keys in a fixed order.
 */
package inv.feature.feed.composite.api.composite.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import inv.feature.feed.composite.api.composite.model.FavoritePublicationsOffset

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class FavoritePublicationsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FavoritePublicationsRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("offset", "userTimeZone")

    private val offsetAdapter: JsonAdapter<FavoritePublicationsOffset?> = moshi.adapter(FavoritePublicationsOffset::class.java, emptySet(), "offset")

    private val userTimeZoneAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userTimeZone")

    override fun fromJson(reader: JsonReader): FavoritePublicationsRequest? {
        var offset: FavoritePublicationsOffset? = null
        var userTimeZone: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // offset is nullable, so a JSON null or a missing key both leave it null without
                // error.
                0 -> offset = offsetAdapter.fromJson(reader)
                // An explicit null userTimeZone fails here, before the object is finished.
                1 -> userTimeZone = userTimeZoneAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userTimeZone", "userTimeZone", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Built only after endObject, so every key of the object has been consumed. A userTimeZone
        // that never appeared throws a missing-property error.
        return FavoritePublicationsRequest(
            offset = offset,
            userTimeZone = userTimeZone ?: throw Util.missingProperty("userTimeZone", "userTimeZone", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FavoritePublicationsRequest?) {

        // A null request is rejected; use nullSafe to write it as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("offset")
        offsetAdapter.toJson(writer, value_.offset)
        writer.name("userTimeZone")
        userTimeZoneAdapter.toJson(writer, value_.userTimeZone)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FavoritePublicationsRequest)"
}
