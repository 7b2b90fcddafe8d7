/*
 * Maps a JSON object with button, subtitle and title members to a TitleResponse and back. fromJson
 * gathers the three values in one pass and skips unknown names; only title must be present and
 * non-null. toJson writes all three names in a fixed order through the same per-member adapters.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import util.ListHashHelper

internal class TitleResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TitleResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "button",
        "subtitle",
        "title"
    )
    private val buttonAdapter: JsonAdapter<ButtonResponse> = moshi.adapter(ButtonResponse::class.java,
        emptySet(), "button")
    private val subtitleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "subtitle")
    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    override fun fromJson(reader: JsonReader): TitleResponse {
        var button: ButtonResponse? = null
        var subtitle: String? = null
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // button and subtitle accept JSON null and may be absent; in either case the value
                // ends up null.
                0 -> button = buttonAdapter.fromJson(reader)
                1 -> subtitle = subtitleAdapter.fromJson(reader)
                // title is the only required member. A JSON null throws here, and a missing key
                // throws missingProperty when the object is built; for example, {"subtitle":"x"}
                // is rejected.
                2 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                    reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TitleResponse(
            button = button,
            subtitle = subtitle,
            title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    /**
     * Null input throws rather than writing JSON null; wrap the adapter with nullSafe() to allow
     * it.
     */
    override fun toJson(writer: JsonWriter, value: TitleResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("button")
        buttonAdapter.toJson(writer, value.button)
        writer.name("subtitle")
        subtitleAdapter.toJson(writer, value.subtitle)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(35, "GeneratedJsonAdapter(TitleResponse)")
}
