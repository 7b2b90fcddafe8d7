package inv.feature.raldanex.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2
import pg.n_2
import json.c_2
import util.ListHashHelper

internal class FilterContentValueJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FilterContentValue>() {

    /**
     * selectName returns indexes by position here, matching the when branches below.
     */
    private val options = JsonReader.Options.of("content", "values")
    private val contentAdapter = moshi.adapter<String>(String::class.java, emptySet(), "content")
    private val valuesAdapter = moshi.adapter<List<String>>(
        n_2.d(List::class.java, String::class.java), emptySet(), "values"
    )

    /**
     * Both fields must be present and non-null. A JSON null throws while reading and absence
     * throws after endObject.
     */
    override fun fromJson(reader: JsonReader): FilterContentValue {
        var content: String? = null
        var values: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    content = contentAdapter.fromJson(reader)
                    if (content == null) {
                        throw c_2.n("content", "content", reader)
                    }
                }

                1 -> {
                    values = valuesAdapter.fromJson(reader)
                    if (values == null) {
                        throw c_2.n("values", "values", reader)
                    }
                }

                -1 -> {
                    // The unknown name and its value are both skipped so reading continues at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        // These checks only catch absence; explicit nulls were rejected in the loop.
        return FilterContentValue(
            content = content ?: throw c_2.h("content", "content", reader),
            values = values ?: throw c_2.h("values", "values", reader)
        )
    }

    override fun toJson(writer: l_2, value: FilterContentValue?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.u("content")
        contentAdapter.toJson(writer, value.content)
        writer.u("values")
        valuesAdapter.toJson(writer, value.values)
        writer.r()
    }

    override fun toString(): String {
        // 40 is the length of the text; keep them equal if it changes.
        return ListHashHelper.sizedString(40, "GeneratedJsonAdapter(FilterContentValue)")
    }
}
