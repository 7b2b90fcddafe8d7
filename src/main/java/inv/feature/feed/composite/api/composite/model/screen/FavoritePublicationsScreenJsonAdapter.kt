/*
 * Reads and writes FavoritePublicationsScreen with the keys type and data. The data value goes
 * through the Moshi-provided FavoritePublicationsScreenData adapter, and type must be present and
 * non-null. Unknown keys are skipped. toJson writes type then data.
 */
package inv.feature.feed.composite.api.composite.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class FavoritePublicationsScreenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FavoritePublicationsScreen>() {

    private val options: JsonReader.Options = JsonReader.Options.of("type", "data")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val dataAdapter: JsonAdapter<FavoritePublicationsScreenData?> = moshi.adapter(FavoritePublicationsScreenData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): FavoritePublicationsScreen? {
        var type: String? = null
        var data: FavoritePublicationsScreenData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // type is required: an explicit null throws here, and a missing key throws when
                // the screen is built.
                0 -> type = typeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)

                // data is nullable, so a null or missing data object still yields a screen.
                1 -> data = dataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction waits until the whole object is read, so keys may come in any order.
        return FavoritePublicationsScreen(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value_: FavoritePublicationsScreen?) {

        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FavoritePublicationsScreen)"
}
