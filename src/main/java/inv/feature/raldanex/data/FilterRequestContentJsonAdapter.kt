/*
 * Converts FilterRequestContent to and from a JSON object with Moshi. values has a declared
 * default, so fromJson uses a bit mask to track whether it was read. If it was, the primary
 * constructor is called. Otherwise a cached reflective default-argument constructor builds the
 * object with the empty default. An explicit null for values throws, and unknown names are
 * skipped.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import util.ListHashHelper

internal class FilterRequestContentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FilterRequestContent>() {

    private val options = JsonReader.Options.of("values")
    private val valuesAdapter = moshi.adapter<List<FilterContentValue>>(
        Types.newParameterizedType(List::class.java, FilterContentValue::class.java),
        emptySet(),
        "values",
    )

    /**
     * The field is set only after a successful lookup, and concurrent first calls may each look
     * the constructor up before one of them stores it.
     */
    @Volatile
    private var constructorRef: Constructor<FilterRequestContent>? = null

    override fun fromJson(reader: JsonReader): FilterRequestContent {
        var values: List<FilterContentValue>? = null
        // A set bit marks a defaulted parameter that was not read
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    values = valuesAdapter.fromJson(reader)
                    if (values == null) {
                        throw Util.unexpectedNull("values", "values", reader)
                    }
                    // Clearing bit 0, the first and only parameter, turns -1 into -2, which the
                    // check below tests for.
                    mask = mask and 0x01.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val result = if (mask == -2) {
            FilterRequestContent(values as List<FilterContentValue>)
        } else {
            var ref = constructorRef
            if (ref == null) {
                // MutableList::class.java is java.util.List, which matches the erased parameter
                // type. The Int and the marker complete the synthetic signature.
                ref = FilterRequestContent::class.java.getDeclaredConstructor(
                    MutableList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            }
            // Here values is null and mask is still -1, so bit 0 tells the constructor to use
            // emptyList() for values.
            ref.newInstance(values, mask, null)
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: FilterRequestContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("values")
        valuesAdapter.toJson(writer, value.values)
        writer.endObject()
    }

    override fun toString(): String {
        return ListHashHelper.buildString(42, "GeneratedJsonAdapter(FilterRequestContent)")
    }
}
