/*
 * Converts InstrumentNotificationSection.Data to and from a JSON object whose only known key is
 * text, which is required; other keys are skipped.
 */
package inv.feature.tradeoperations.impl.data.api.dto.sections

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import util.ListHashHelper

public class InstrumentNotificationSection_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<InstrumentNotificationSection.Data>() {
    /**
     * selectName returns 0 for text and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet<Annotation>(), "text")

    public override fun fromJson(reader: JsonReader): InstrumentNotificationSection.Data {
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null text throws here instead of being stored.
                0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
                        reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing text throws only after the object closes, so an empty object {} fails here.
        return InstrumentNotificationSection.Data(
            text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: InstrumentNotificationSection.Data?) {
        // Rejects null; wrap the adapter with nullSafe to handle nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    /**
     * 56 matches the length of the text in characters.
     */
    public override fun toString(): String = ListHashHelper
            .buildString(56, "GeneratedJsonAdapter(InstrumentNotificationSection.Data)")
}
