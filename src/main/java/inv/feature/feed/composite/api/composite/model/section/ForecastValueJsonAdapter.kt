/*
 * Reads and writes ForecastValue as a JSON object, passing each property to an adapter taken from
 * Moshi once, when this adapter is built. Reading fills nullable locals in any key order and
 * builds the object only after the closing brace. A required key that is absent fails with a Moshi
 * data error, and so does one set to null.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ForecastValueJsonAdapter(moshi: Moshi) : JsonAdapter<ForecastValue>() {

    /**
     * Positions here are the indices selectName returns, so reordering these names means
     * renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("changeType", "text", "description")
    private val changeTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "changeType")
    private val textAdapter: JsonAdapter<Text> = moshi.adapter(Text::class.java, emptySet(), "text")
    /**
     * Requested separately from textAdapter and typed nullable, because description may hold null.
     */
    private val descriptionAdapter: JsonAdapter<Text?> = moshi.adapter(Text::class.java, emptySet(), "description")

    override fun fromJson(reader: JsonReader): ForecastValue {
        var changeType: String? = null
        var text: Text? = null
        var description: Text? = null
        reader.beginObject()
        // Each pass consumes one key and its value. A repeated key overwrites the earlier value,
        // so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The key matches no option and selectName leaves it unread, so the name and
                    // then its whole value are skipped; an extra "source":{...} is ignored this
                    // way.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Required property read as null
                    changeType = changeTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("changeType", "changeType", reader)
                }
                1 -> {
                    text = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                }
                2 -> {
                    // There is no null check, so a JSON null and a missing key both leave
                    // description null.
                    description = descriptionAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // Required properties absent from the object
        return ForecastValue(
            changeType = changeType ?: throw Util.missingProperty("changeType", "changeType", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader),
            description = description
        )
    }

    /**
     * Keys are written in the fixed order changeType, text, description. A null ForecastValue is
     * rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ForecastValue?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("changeType")
        changeTypeAdapter.toJson(writer, value.changeType)
        writer.name("text")
        textAdapter.toJson(writer, value.text)
        writer.name("description")
        descriptionAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ForecastValue)"
}
