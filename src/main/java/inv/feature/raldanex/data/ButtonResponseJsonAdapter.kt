/*
 * Converts ButtonResponse to and from JSON with Moshi's streaming reader and writer. fromJson
 * matches each key against an option table, reading deepLink and description through one shared
 * nullable String adapter and icon through an IconResponse adapter, then builds the result. toJson
 * writes the same three keys in table order.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

internal class ButtonResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ButtonResponse>() {

    /**
     * selectName returns these positions, which fromJson maps as 0 deepLink, 1 description, 2
     * icon.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "deepLink",
        "description",
        "icon",
    )
    /**
     * Shared by deepLink and description, as both are nullable strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "deepLink")
    private val iconAdapter: JsonAdapter<IconResponse?> = moshi.adapter(IconResponse::class.java, emptySet(), "icon")

    override fun fromJson(reader: JsonReader): ButtonResponse {
        var deepLink: String? = null
        var description: String? = null
        var icon: IconResponse? = null

        reader.beginObject()
        // Unknown keys are skipped with their values; no key is required, and a repeated key
        // overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deepLink = stringAdapter.fromJson(reader)
                1 -> description = stringAdapter.fromJson(reader)
                2 -> icon = iconAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absent keys stay null, so {} gives a ButtonResponse with all three fields null.
        return ButtonResponse(deepLink, description, icon)
    }

    override fun toJson(writer: JsonWriter, value: ButtonResponse?) {
        // Writing a null ButtonResponse throws; the message points to nullSafe() for nullable
        // values.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("deepLink")
        stringAdapter.toJson(writer, value.deepLink)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("icon")
        iconAdapter.toJson(writer, value.icon)
        writer.endObject()
    }

    /**
     * Capacity 36 equals the length of the returned text.
     */
    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(ButtonResponse)") }
}
