/*
 * Converts a Note, a title/value pair of strings, to and from JSON with one shared String adapter.
 * Both keys are required and neither may be null; other keys are skipped, and toJson writes title
 * and then value.
 */
package inv.feature.tradeoperations.impl.data.api.dto.sections

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.tradeoperations.impl.data.api.dto.sections.OrderAccountSection.Note
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class OrderAccountSection_NoteJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Note>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        kotlin.collections.emptySet(), "title")

    override fun fromJson(reader: JsonReader): Note {
        var title: String? = null
        var value_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                // The JSON key "value" lands in the local value_, which is passed to Note's value
                // parameter below.
                1 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws only after endObject, so the full object is consumed before the
        // error is raised.
        return Note(title = title ?: throw Util.missingProperty("title", "title", reader), value =
            value_ ?: throw Util.missingProperty("value__", "value", reader))
    }

    override fun toJson(writer: JsonWriter, value_: Note?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    /**
     * 46 is the label's length: 21 + 24 + 1.
     */
    override fun toString(): String = ListHashHelper.buildString(46, "GeneratedJsonAdapter(OrderAccountSection.Note)")
}
