/*
 * Reads and writes ChipsContent as a JSON object whose single known key, items, holds an array of
 * Label. Other keys are skipped when reading, and toJson writes only items.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.feed.composite.api.composite.model.Label
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import util.ListHashHelper

class ChipsContentJsonAdapter(moshi: Moshi) : JsonAdapter<ChipsContent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * The list adapter is built for List of Label, so each element goes through Moshi's adapter
     * for Label.
     */
    private val itemsAdapter: JsonAdapter<List<Label>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Label::class.java),
        emptySet(),
        "items"
    )

    override fun fromJson(reader: JsonReader): ChipsContent? {
        reader.beginObject()
        var items: List<Label>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and gives an empty list; only a null result throws.
                0 -> items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An object without items, such as {}, fails here after it is fully read.
        val resolvedItems = items ?: throw Util.missingProperty("items", "items", reader)

        return ChipsContent(resolvedItems)
    }

    override fun toJson(writer: JsonWriter, value_: ChipsContent?) {
        // Null input throws; wrap in nullSafe() to write null.
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)

        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(34, "GeneratedJsonAdapter(ChipsContent)")
}
