/*
 * Converts FilterCategoryContent to and from a JSON object whose only recognised key is "filters",
 * an array whose elements go through the ResponseFilter adapter obtained from Moshi. fromJson
 * collects the list while scanning keys, then builds the object once the closing brace is
 * consumed; toJson writes that same single key. The options table and the list adapter are created
 * when the adapter is constructed and reused by every call.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.feed.composite.api.composite.model.ResponseFilter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Using Moshi to create JSON adapter for FilterCategoryContent
 */
class FilterCategoryContentJsonAdapter(moshi: Moshi) :
    JsonAdapter<FilterCategoryContent>() {
    public override fun fromJson(reader: JsonReader): FilterCategoryContent {
        var filters: List<ResponseFilter>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "filters" and -1 for any other key; a repeated "filters"
            // key overwrites the earlier list.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here, while an empty array is accepted as an
                    // empty list.
                    filters = filtersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filters", "filters", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after endObject, so an absent "filters" key is reported once the whole
        // object has been read.
        val _result = FilterCategoryContent(
            filters = filters ?: throw Util.missingProperty("filters", "filters", reader)
        )
        return _result
    }

    public override fun toJson(writer: JsonWriter, value_: FilterCategoryContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filters")
        filtersAdapter.toJson(writer, value_.filters)
        writer.endObject()
    }

    /**
     * Capacity 43 equals the literal's length: 21 for the prefix with its opening parenthesis, 21
     * for the class name and 1 for the closing parenthesis.
     */
    public override fun toString(): String =
        buildString(43) { append("GeneratedJsonAdapter(FilterCategoryContent)") }

    private val options: JsonReader.Options = JsonReader.Options.of("filters")

    private val filtersAdapter: JsonAdapter<List<ResponseFilter>> =
        moshi.adapter<List<ResponseFilter>>(Types.newParameterizedType(List::class.java, ResponseFilter::class.java), emptySet(),
                "filters")
}
