/*
 * Reads and writes the section's content object, whose only known key, details, holds the list of
 * status details. The list adapter is taken from Moshi for List<OrderStatusDetail>. How each
 * element becomes a concrete detail therefore depends on the adapter that this Moshi instance
 * supplies for the sealed base type.
 */
package inv.feature.melmero.impl.data.api.dto.sections.status

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.melmero.impl.data.api.dto.sections.status.OrderStatusDetailsSection.Data
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OrderStatusDetailsSection_DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {

    private val options: JsonReader.Options = JsonReader.Options.of("details")

    private val listAdapter: JsonAdapter<List<OrderStatusDetail>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, OrderStatusDetail::class.java), emptySet(), "details"
        )

    override fun fromJson(reader: JsonReader): Data {
        reader.beginObject()

        var details: List<OrderStatusDetail>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null list throws here, while an empty array is accepted and gives an
                // empty list.
                0 -> details = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "details", "details", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A content object without details, such as {}, fails at this point.
        return Data(
            details = details ?: throw Util.missingProperty("details", "details", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Data?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("details")
        // The list is written as a JSON array through the same list adapter used for reading.
        listAdapter.toJson(writer, value.details)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderStatusDetailsSection.Data)"
}
