/*
 * Converts FilterRequest to and from a JSON object with Moshi, and hands the nested filtersContent
 * object to the adapter Moshi resolves for FilterRequestContent. Neither field has a default, so
 * fromJson needs no mask and calls the constructor directly after checking each value. toJson
 * writes filterId and then filtersContent.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import util.ListHashHelper

internal class FilterRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FilterRequest>() {

    private val options = JsonReader.Options.of("filterId", "filtersContent")
    private val filterIdAdapter = moshi.adapter<String>(String::class.java, emptySet(), "filterId")
    /**
     * This adapter is resolved once at construction and reused for every nested filtersContent
     * object.
     */
    private val filtersContentAdapter =
        moshi.adapter<FilterRequestContent>(FilterRequestContent::class.java, emptySet(), "filtersContent")

    override fun fromJson(reader: JsonReader): FilterRequest {
        var filterId: String? = null
        var filtersContent: FilterRequestContent? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    filterId = filterIdAdapter.fromJson(reader)
                    // An explicit JSON null for filterId throws at once with the JSON path, while
                    // a missing key is caught later when the object is built.
                    if (filterId == null) {
                        throw Util.unexpectedNull("filterId", "filterId", reader)
                    }
                }

                1 -> {
                    filtersContent = filtersContentAdapter.fromJson(reader)
                    if (filtersContent == null) {
                        throw Util.unexpectedNull("filtersContent", "filtersContent", reader)
                    }
                }

                -1 -> {
                    // Unknown names are skipped together with their values, however deeply those
                    // values are nested.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // The object is built only after endObject, so the whole object has been consumed before
        // any missing-property error is thrown.
        return FilterRequest(
            filterId = filterId ?: throw Util.missingProperty("filterId", "filterId", reader),
            filtersContent = filtersContent ?: throw Util.missingProperty("filtersContent", "filtersContent", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: FilterRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filterId")
        filterIdAdapter.toJson(writer, value.filterId)
        writer.name("filtersContent")
        filtersContentAdapter.toJson(writer, value.filtersContent)
        writer.endObject()
    }

    override fun toString(): String {
        // 35 equals the length of the string literal.
        return ListHashHelper.buildString(35, "GeneratedJsonAdapter(FilterRequest)")
    }
}
