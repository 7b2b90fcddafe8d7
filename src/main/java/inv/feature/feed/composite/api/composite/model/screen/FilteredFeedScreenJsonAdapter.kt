/*
 * Converts FilteredFeedScreen to and from a JSON object with a required type string and an
 * optional data object, which the FilteredFeedScreenData adapter from Moshi parses. The loop
 * collects both keys in any order and skips all others. The presence of type is checked only when
 * the result is built. Output always has type followed by data.
 */
package inv.feature.feed.composite.api.composite.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class FilteredFeedScreenJsonAdapter(moshi: Moshi) :
        JsonAdapter<FilteredFeedScreen>() {
    private val options: JsonReader.Options

    private val stringAdapter: JsonAdapter<String>

    private val filteredFeedScreenDataAdapter: JsonAdapter<FilteredFeedScreenData>

    init {
        // Indices 0 and 1 from this list select the type and data branches.
        this.options = JsonReader.Options.of("type", "data")
        this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "type")
        this.filteredFeedScreenDataAdapter = moshi.adapter(FilteredFeedScreenData::class.java,
        emptySet(), "data")
    }

    override fun fromJson(reader: JsonReader): FilteredFeedScreen? {
        var type: String? = null
        var data: FilteredFeedScreenData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = this.stringAdapter.fromJson(reader)
                    // An explicit JSON null for type is reported here as unexpectedNull; a missing
                    // key is reported as missingProperty when the object is built below.
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                1 -> {
                    // An absent or null data leaves data null, and the nullable property accepts
                    // it.
                    data = this.filteredFeedScreenDataAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // Construction comes after endObject, so a missing type is reported only once the whole
        // object has been consumed.
        return FilteredFeedScreen(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value: FilteredFeedScreen?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.name("data")
        this.filteredFeedScreenDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    public override fun toString(): String {
        // Capacity 40 equals 21 characters of prefix, 18 of class name and 1 closing parenthesis.
        return buildString(40) {
            append("GeneratedJsonAdapter(FilteredFeedScreen)")
        }
    }
}
