/*
 * Reads and writes Button with Moshi's streaming API, using IconResponse and NameValue adapters
 * resolved once at construction. Both fields are optional, so any JSON object, even an empty one,
 * produces a Button.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class ButtonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Button>() {

    /**
     * Index order must match fromJson's branches; the icon field lives under the JSON key iconUrl
     * both when reading and in toJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "iconUrl",
        "nameValue",
    )
    private val iconAdapter: JsonAdapter<IconResponse?> = moshi.adapter(IconResponse::class.java, emptySet(), "icon")
    private val nameValueAdapter: JsonAdapter<NameValue?> = moshi.adapter(NameValue::class.java, emptySet(), "nameValue")

    override fun fromJson(reader: JsonReader): Button {
        var icon: IconResponse? = null
        var nameValue: NameValue? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unmatched names give -1 and are skipped along with their values; a repeated key
            // keeps its last value.
            when (reader.selectName(options)) {
                0 -> icon = iconAdapter.fromJson(reader)
                1 -> nameValue = nameValueAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Keys that never appeared leave their field null, so {} gives Button(null, null).
        return Button(icon, nameValue)
    }

    override fun toJson(writer: JsonWriter, value: Button?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("iconUrl")
        iconAdapter.toJson(writer, value.icon)
        writer.name("nameValue")
        nameValueAdapter.toJson(writer, value.nameValue)
        writer.endObject()
    }

    override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(Button)") }
}
