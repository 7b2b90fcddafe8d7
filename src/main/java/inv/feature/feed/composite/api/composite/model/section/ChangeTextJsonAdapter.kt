/*
 * Maps ChangeText to and from a JSON object with keys changeType and value. fromJson keeps each
 * key's latest value, skips other keys, and builds ChangeText only once both are present. toJson
 * always writes changeType before value.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import util.ListHashHelper

class ChangeTextJsonAdapter(moshi: Moshi) : JsonAdapter<ChangeText>() {
    private val options: JsonReader.Options = JsonReader.Options.of("changeType", "value")

    private val changeTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "changeType")
    private val valueAdapter: JsonAdapter<Text> = moshi.adapter(Text::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): ChangeText? {
        reader.beginObject()
        var changeType: String? = null
        var value: Text? = null

        while (reader.hasNext()) {
            // Index 0 is changeType and 1 is value, per the options order; -1 means a key outside
            // that list.
            when (reader.selectName(options)) {
                0 -> changeType = changeTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("changeType", "changeType", reader)
                // A value key whose adapter returns null throws here at once, before the rest of
                // the object is read.
                1 -> value = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key absent from the object fails here; an object holding only value throws for
        // changeType.
        val resolvedChangeType = changeType ?: throw Util.missingProperty("changeType", "changeType", reader)
        val resolvedValue = value ?: throw Util.missingProperty("value__", "value", reader)

        return ChangeText(resolvedChangeType, resolvedValue)
    }

    override fun toJson(writer: JsonWriter, value_: ChangeText?) {
        // Null input is refused; nullSafe() is needed to write JSON null.
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("changeType")
        changeTypeAdapter.toJson(writer, value.changeType)

        writer.name("value")
        valueAdapter.toJson(writer, value.value)

        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(32, "GeneratedJsonAdapter(ChangeText)")
}
