/*
 * Reads and writes the order status, where code is a required integer and description an optional
 * string; description alone accepts both a JSON null and a missing key, while code rejects either.
 */
package inv.feature.ipo.trade.impl.data.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

internal class IpoTradeCreateOrderResponse_Order_StatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IpoTradeCreateOrderResponse.Order.Status>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "description"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "code"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "description"
    )

    override fun fromJson(reader: JsonReader): IpoTradeCreateOrderResponse.Order.Status {
        // code starts null so a missing key can be detected after the loop.
        var code: Int? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null code throws immediately, because the Kotlin field is a non-null
                    // Int.
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code",
                        "code",
                        reader
                    )
                }
                1 -> {
                    // No null check: a JSON null description is stored as null.
                    description = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only code is checked here; an object lacking description still yields a Status with
        // description null.
        return IpoTradeCreateOrderResponse.Order.Status(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            description = description
        )
    }

    override fun toJson(writer: JsonWriter, value_: IpoTradeCreateOrderResponse.Order.Status?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("description")
        // description is passed on even when null, leaving its output to the String adapter and
        // the writer.
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    /**
     * Capacity 62 equals the 21-character prefix, the 40-character dotted type name and the
     * parenthesis.
     */
    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("IpoTradeCreateOrderResponse.Order.Status")
            .append(')')
    }
}
