/*
 * Reads and writes an IndicatorValue as a JSON object with two required keys, name and changeText.
 * Each key is handled by the Text or ChangeText adapter taken from the Moshi instance passed in.
 * fromJson walks the object once and fills two local slots by option index. It builds the value
 * only after endObject, so a missing or null key fails with a JsonDataException. toJson writes
 * both keys in a fixed order and rejects a null value.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class IndicatorValueJsonAdapter(moshi: Moshi) : JsonAdapter<IndicatorValue>() {

    /**
     * selectName returns the index of the matching string here, 0 for name and 1 for changeText,
     * so reordering these strings changes which branch handles which key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "changeText")

    private val nameAdapter: JsonAdapter<Text> = moshi.adapter(Text::class.java, emptySet(), "name")

    private val changeTextAdapter: JsonAdapter<ChangeText> = moshi.adapter(ChangeText::class.java, emptySet(), "changeText")

    override fun fromJson(reader: JsonReader): IndicatorValue {
        reader.beginObject()
        var name: Text? = null
        var changeText: ChangeText? = null
        while (reader.hasNext()) {
            // A key that appears twice is read twice, and the later value replaces the earlier
            // one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    name = nameAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }

                1 -> {
                    changeText = changeTextAdapter.fromJson(reader)
                    if (changeText == null) {
                        throw Util.unexpectedNull("changeText", "changeText", reader)
                    }
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so the whole object is consumed before a missing key
        // is reported.
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (changeText == null) {
            throw Util.missingProperty("changeText", "changeText", reader)
        }
        return IndicatorValue(
            name = name,
            changeText = changeText,
        )
    }

    override fun toJson(writer: JsonWriter, value_: IndicatorValue?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("changeText")
        changeTextAdapter.toJson(writer, value_.changeText)
        writer.endObject()
    }

    /**
     * Capacity 36 is the exact length of the result: 21 characters for the prefix, 14 for
     * IndicatorValue and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("IndicatorValue").append(')')
    }
}
