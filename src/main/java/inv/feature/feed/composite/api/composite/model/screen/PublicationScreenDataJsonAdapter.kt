/*
 * Converts PublicationScreenData to and from a JSON object through Moshi. It reuses one String
 * adapter for both optional strings and a Text adapter for providerName. Reading accepts keys in
 * any order, skips unknown ones and enforces providerName after the object closes. Writing emits
 * link, providerIcon and providerName in that order.
 */
package inv.feature.feed.composite.api.composite.model.screen

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class PublicationScreenDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<PublicationScreenData>() {

    val options: JsonReader.Options = JsonReader.Options.of(
        "link",
        "providerIcon",
        "providerName"
    )

    /**
     * Shared by link and providerIcon: both are nullable strings, so one adapter serves both even
     * though it is looked up under the name "link".
     */
    val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "link")
    val textAdapter: JsonAdapter<Text> =
        moshi.adapter(Text::class.java, emptySet(), "providerName")

    override fun fromJson(reader: JsonReader): PublicationScreenData {
        reader.beginObject()

        var link: String? = null
        var providerIcon: String? = null
        var providerName: Text? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> link = nullableStringAdapter.fromJson(reader)
                1 -> providerIcon = nullableStringAdapter.fromJson(reader)
                // providerName: an explicit null fails here at once with unexpectedNull, while an
                // absent key fails later with missingProperty.
                2 -> providerName = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "providerName", "providerName", reader
                )
            }
        }
        reader.endObject()

        // link and providerIcon are passed by position, so their order must match the constructor.
        // An object holding only providerName yields null for both.
        return PublicationScreenData(
            link, providerIcon,
            providerName = providerName
                ?: throw Util.missingProperty("providerName", "providerName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PublicationScreenData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        value.let { screen ->
            writer.name("link")
            nullableStringAdapter.toJson(writer, screen.link)
            writer.name("providerIcon")
            nullableStringAdapter.toJson(writer, screen.providerIcon)
            writer.name("providerName")
            textAdapter.toJson(writer, screen.providerName)
        }
        writer.endObject()
    }

    /**
     * 43 matches the length of the label string.
     */
    override fun toString(): String =
        ListHashHelper.buildString(43, "GeneratedJsonAdapter(PublicationScreenData)")
}
