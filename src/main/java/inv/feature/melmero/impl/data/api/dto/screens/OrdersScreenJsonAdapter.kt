/*
 * Reads and writes OrdersScreen as a JSON object with two required keys, type and data, handing
 * the data object to whichever adapter Moshi supplies for OrdersScreen.Data. Unknown keys are
 * skipped, the last of any repeated key wins, and both fields are checked only once the whole
 * object has been read.
 */
package inv.feature.melmero.impl.data.api.dto.screens

import util.ListHashHelper
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class OrdersScreenJsonAdapter(
    moshi: Moshi
) : com.squareup.moshi.JsonAdapter<OrdersScreen>() {
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("type", "data")

    private val typeAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Any defaults for fields inside Data are applied by that adapter, not here; this adapter
     * requires only that the data object itself is present.
     */
    private val dataAdapter: com.squareup.moshi.JsonAdapter<OrdersScreen.Data> = moshi.adapter(OrdersScreen.Data::class.java, emptySet(), "data")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): OrdersScreen {
        var type: String? = null
        var data: OrdersScreen.Data? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                // An explicit "data": null fails at once and is reported under the property name
                // data_.
                1 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing type or data throws after endObject, so no OrdersScreen is ever built with an
        // absent field.
        return OrdersScreen(type = type ?: throw Util.missingProperty("type", "type", reader),
            data = data ?: throw Util.missingProperty("data_", "data", reader))
    }

    override fun toJson(writer: JsonWriter, value: OrdersScreen?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("type")
            typeAdapter.toJson(writer, value.type)
            writer.name("data")
            dataAdapter.toJson(writer, value.data)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return ListHashHelper.buildString(34, "GeneratedJsonAdapter(OrdersScreen)")
    }
}
