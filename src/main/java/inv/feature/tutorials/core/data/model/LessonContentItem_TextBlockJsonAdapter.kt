/*
 * Converts a TextBlock to and from a JSON object whose only member is the string textFragment; the
 * shape matches the formatted block adapter, but the result is the plain TextBlock type.
 */
package inv.feature.tutorials.core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

class LessonContentItem_TextBlockJsonAdapter(moshi: Moshi) : JsonAdapter<LessonContentItem.TextBlock>() {
    private val fieldOptions: JsonReader.Options = JsonReader.Options.of("textFragment")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "textFragment")

    /**
     * 49 is the exact length: 21 prefix characters, 27 for LessonContentItem.TextBlock and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(")
        append("LessonContentItem.TextBlock")
        append(')')
    }

    override fun fromJson(reader: JsonReader): LessonContentItem.TextBlock {
        reader.beginObject()
        var textFragment: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(fieldOptions)) {
                // A JSON null here throws at once with the reader's path, before the
                // missing-property check is reached.
                0 -> textFragment = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("textFragment", "textFragment", reader)
                -1 -> {
                    // An unrecognized member needs both calls: skipName drops the key and
                    // skipValue drops its whole value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (textFragment == null) throw Util.missingProperty("textFragment", "textFragment", reader)
        return LessonContentItem.TextBlock(
            textFragment
        )
    }

    override fun toJson(writer: JsonWriter, value_: LessonContentItem.TextBlock?) {
        // A null value is rejected; callers that need null must wrap this adapter with nullSafe.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("textFragment")
        stringAdapter.toJson(writer, value_.textFragment)
        writer.endObject()
    }
}
