/*
 * Reads and writes SelectionComment as a JSON object holding one key, instruments, whose array is
 * decoded element by element through a list adapter from Moshi. Unknown keys are skipped, and the
 * instruments key must be present and non-null.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import util.ListHashHelper

class SelectionCommentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SelectionComment>() {
    private val _options: JsonReader.Options = JsonReader.Options.of(
        "instruments",
    )

    /**
     * The parameterized List type makes Moshi build a list adapter that reads each element with
     * the CommentInstruments adapter. An empty JSON array yields an empty list, which passes both
     * null checks.
     */
    private val _instrumentsAdapter: JsonAdapter<List<CommentInstruments>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            CommentInstruments::class.java
        ),
        emptySet(),
        "instruments",
    )

    override fun fromJson(reader: JsonReader): SelectionComment {
        var instruments: List<CommentInstruments>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // 0 means instruments was matched. -1 means an unknown key whose name is still unread,
            // so both the name and the value are skipped.
            when (reader.selectName(_options)) {
                0 -> {
                    instruments = _instrumentsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("instruments", "instruments", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reaching here without the key, for example with {"other":1}, throws a JsonDataException
        // naming instruments.
        return SelectionComment(
            instruments = instruments ?: throw Util.missingProperty("instruments", "instruments", reader),
        )
    }

    /**
     * A null SelectionComment is refused; only a non-null value is written, as a one-key object.
     */
    override fun toJson(writer: JsonWriter, value_: SelectionComment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("instruments")
        _instrumentsAdapter.toJson(writer, value_.instruments)
        writer.endObject()
    }

    // 38 is the length of the adapter description string
    override fun toString(): String = ListHashHelper.buildString(38 , "GeneratedJsonAdapter(SelectionComment)")
}
