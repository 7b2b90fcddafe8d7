/*
 * Reads and writes PublicationScreen as a JSON object with the keys type and data, handing data to
 * whatever adapter Moshi supplies for PublicationScreenData. fromJson tolerates unknown keys and
 * any key order, requires type, and leaves data null when it is absent or null. toJson writes both
 * keys in order.
 */
package inv.feature.feed.composite.api.composite.model.screen

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class PublicationScreenJsonAdapter(moshi: Moshi) : JsonAdapter<PublicationScreen>() {

    val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "data"
    )

    /**
     * Declared as String? so a null read can be caught by the ?: throw below, while the type
     * property itself stays non-null.
     */
    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")
    val nullablePublicationScreenDataAdapter: JsonAdapter<PublicationScreenData?> =
        moshi.adapter(PublicationScreenData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): PublicationScreen {
        reader.beginObject()

        var type: String? = null
        var data: PublicationScreenData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)

                // A null or missing data is accepted and stored as null.
                1 -> data = nullablePublicationScreenDataAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // type is checked after endObject, so {"data":null} is read in full and then fails with
        // missingProperty.
        return PublicationScreen(
            type = type ?: throw Util.missingProperty("type", "type", reader), data = data
        )
    }

    override fun toJson(writer: JsonWriter, value: PublicationScreen?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        value.let { screen ->
            writer.name("type")
            stringAdapter.toJson(writer, screen.type)
            writer.name("data")
            nullablePublicationScreenDataAdapter.toJson(writer, screen.data)
        }
        writer.endObject()
    }

    /**
     * 39 matches the length of the label string.
     */
    override fun toString(): String =
        ListHashHelper.buildString(39, "GeneratedJsonAdapter(PublicationScreen)")
}
