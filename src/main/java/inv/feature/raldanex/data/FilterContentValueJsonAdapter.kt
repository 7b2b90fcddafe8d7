/*
 * Converts FilterContentValue to and from a JSON object with Moshi. Both content and values are
 * required. fromJson throws on an explicit null as each key is read and on a missing key once the
 * object is closed, and it skips unknown names. toJson writes both names in a fixed order.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import util.ListHashHelper

internal class FilterContentValueJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FilterContentValue>() {

    /**
     * selectName returns 0 for content and 1 for values, matching the when branches below, or -1
     * for any other name.
     */
    private val options = JsonReader.Options.of("content", "values")
    private val contentAdapter = moshi.adapter<String>(String::class.java, emptySet(), "content")
    private val valuesAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "values"
    )

    override fun fromJson(reader: JsonReader): FilterContentValue {
        var content: String? = null
        var values: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    content = contentAdapter.fromJson(reader)
                    if (content == null) {
                        throw Util.unexpectedNull("content", "content", reader)
                    }
                }

                1 -> {
                    // An empty JSON array is accepted and gives an empty list, so only null or an
                    // absent key is refused.
                    values = valuesAdapter.fromJson(reader)
                    if (values == null) {
                        throw Util.unexpectedNull("values", "values", reader)
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        // The absence checks run in parameter order, so a body lacking both keys reports content
        // first.
        return FilterContentValue(
            content = content ?: throw Util.missingProperty("content", "content", reader),
            values = values ?: throw Util.missingProperty("values", "values", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FilterContentValue?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.name("values")
        valuesAdapter.toJson(writer, value.values)
        writer.endObject()
    }

    override fun toString(): String {
        // 40 equals the length of the string literal.
        return ListHashHelper.buildString(40, "GeneratedJsonAdapter(FilterContentValue)")
    }
}
