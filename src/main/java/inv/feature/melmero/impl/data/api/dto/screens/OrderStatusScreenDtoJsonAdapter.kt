/*
 * Reads and writes OrderStatusScreenDto as a JSON object with two required keys: a type string and
 * a data object. The data value goes to whichever adapter Moshi supplies for
 * OrderStatusScreenDto.Data, so all checks on its inner fields happen there. Unknown keys are
 * skipped, and both fields are checked only after the object closes.
 */
package inv.feature.melmero.impl.data.api.dto.screens

import util.ListHashHelper
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class OrderStatusScreenDtoJsonAdapter(
    moshi: Moshi
) : com.squareup.moshi.JsonAdapter<OrderStatusScreenDto>() {
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("type", "data")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val dataAdapter: com.squareup.moshi.JsonAdapter<OrderStatusScreenDto.Data> = moshi.adapter(OrderStatusScreenDto.Data::class.java, emptySet(), "data")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): OrderStatusScreenDto {
        var type: String? = null
        var data: OrderStatusScreenDto.Data? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                // A null data object fails here; the property is reported under the name data_
                // while the JSON key is data.
                1 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both checks run after endObject, so an object missing either key is read to its end
        // before the error is thrown.
        return OrderStatusScreenDto(type = type ?: throw Util.missingProperty("type", "type", reader),
            data = data ?: throw Util.missingProperty("data_", "data", reader))
    }

    override fun toJson(writer: JsonWriter, value: OrderStatusScreenDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("type")
            stringAdapter.toJson(writer, value.type)
            writer.name("data")
            // The nested object is written through the same Data adapter that is used for reading.
            dataAdapter.toJson(writer, value.data)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return ListHashHelper.buildString(42, "GeneratedJsonAdapter(OrderStatusScreenDto)")
    }
}
