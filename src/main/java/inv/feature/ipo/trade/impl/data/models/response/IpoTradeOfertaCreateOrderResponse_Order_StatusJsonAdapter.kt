/*
 * Maps the order status object, which has three required strings (code, type and name) and an
 * optional description. The required fields share one non-null String adapter and are checked
 * twice: for an explicit null while reading and for absence after endObject. description uses a
 * separate nullable adapter and skips both checks.
 */
package inv.feature.ipo.trade.impl.data.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.ipo.trade.impl.data.models.response.IpoTradeOfertaCreateOrderResponse.Order.Status
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

class IpoTradeOfertaCreateOrderResponse_Order_StatusJsonAdapter(moshi: Moshi) : JsonAdapter<Status>() {
    /**
     * Index 3 is "description", and the when branches in fromJson rely on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "type", "name",
            "description")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "code")

    /**
     * Registered under a nullable String type, so a JSON null for description reads as null
     * instead of raising an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "description")

    override fun toJson(writer: JsonWriter, value_: Status?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        // A null description is passed to the nullable adapter rather than rejected, unlike the
        // three required fields above.
        nullableStringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Status {
        var code: String? = null
        var type: String? = null
        var name: String? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                        reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                // There is no null check: an explicit null and an absent key both leave
                // description null, and a later duplicate key replaces an earlier value, even with
                // null.
                3 -> description = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Status(
			code = code ?: throw Util.missingProperty("code", "code", reader),
			type = type ?: throw Util.missingProperty("type", "type", reader),
			name = name ?: throw Util.missingProperty("name", "name", reader),
			description = description
        )
    }

    override fun toString(): String = buildString(68) {
        append("GeneratedJsonAdapter(").append("IpoTradeOfertaCreateOrderResponse.Order.Status").append(')')
    }
}
