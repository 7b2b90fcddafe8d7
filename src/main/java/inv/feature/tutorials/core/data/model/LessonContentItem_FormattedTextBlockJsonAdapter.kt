/*
 * Reads and writes a FormattedTextBlock as a JSON object with one string member, textFragment,
 * passing the string itself to an adapter taken from Moshi at construction. Unknown members are
 * skipped on read, and a null or absent fragment fails.
 */
package inv.feature.tutorials.core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

class LessonContentItem_FormattedTextBlockJsonAdapter(moshi: Moshi) : JsonAdapter<LessonContentItem.FormattedTextBlock>() {
    private val fieldOptions: JsonReader.Options = JsonReader.Options.of("textFragment")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "textFragment")

    /**
     * The capacity 58 is the exact output length: 21 characters for the prefix, 36 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(")
        append("LessonContentItem.FormattedTextBlock")
        append(')')
    }

    override fun fromJson(reader: JsonReader): LessonContentItem.FormattedTextBlock {
        reader.beginObject()
        var textFragment: String? = null
        while (reader.hasNext()) {
            // selectName gives 0 for textFragment and -1 for any other name; if the key repeats,
            // the last value wins.
            when (reader.selectName(fieldOptions)) {
                0 -> textFragment = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("textFragment", "textFragment", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs after endObject, so a missing fragment is reported only once the whole
        // object has been consumed.
        if (textFragment == null) throw Util.missingProperty("textFragment", "textFragment", reader)
        return LessonContentItem.FormattedTextBlock(
            textFragment
        )
    }

    override fun toJson(writer: JsonWriter, value_: LessonContentItem.FormattedTextBlock?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("textFragment")
        stringAdapter.toJson(writer, value_.textFragment)
        writer.endObject()
    }
}
