/*
 * Reads and writes SelectionCommentContentItemContent as a JSON object whose only recognised key,
 * selection, is handed to a SelectionComment adapter taken from Moshi at construction. Other keys
 * are skipped. The selection key must be present and must not be null.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import util.ListHashHelper

class SelectionCommentContentItemContentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SelectionCommentContentItemContent>() {
    private val _options: JsonReader.Options = JsonReader.Options.of(
        "selection",
    )

    private val _selectionAdapter: JsonAdapter<SelectionComment> = moshi.adapter(
        SelectionComment::class.java,
        emptySet(),
        "selection",
    )

    override fun fromJson(reader: JsonReader): SelectionCommentContentItemContent {
        var selection: SelectionComment? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields 0 for selection and -1 for any other key. On -1 the name has not
            // been consumed yet, so it is skipped together with its value. If selection appears
            // twice, the last value wins.
            when (reader.selectName(_options)) {
                0 -> {
                    selection = _selectionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("selection", "selection", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing selection key surfaces here, only after endObject, as a JsonDataException that
        // names the key.
        return SelectionCommentContentItemContent(
            selection = selection ?: throw Util.missingProperty("selection", "selection", reader),
        )
    }

    /**
     * A null value is refused rather than written as JSON null, so a caller that needs null output
     * must wrap this adapter first.
     */
    override fun toJson(writer: JsonWriter, value_: SelectionCommentContentItemContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("selection")
        _selectionAdapter.toJson(writer, value_.selection)
        writer.endObject()
    }

    // 56 is the length of the adapter description string
    override fun toString(): String = ListHashHelper.buildString(56 , "GeneratedJsonAdapter(SelectionCommentContentItemContent)")
}
