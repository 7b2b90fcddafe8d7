/*
 * Converts Resp to and from a JSON object holding one optional numeric orderId. The value is read
 * and written as a nullable Long through an adapter obtained once from the Moshi instance.
 */
package inv.feature.nontrade.impl.data.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

internal class RespJsonAdapter(moshi: Moshi) : JsonAdapter<Resp>() {
    private val options: JsonReader.Options = JsonReader.Options.of("orderId")
    private val orderIdAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "orderId"
    )
    override fun fromJson(reader: JsonReader): Resp {
        reader.beginObject()
        var orderId: Long? = null
        while (reader.hasNext()) {
            // Unknown keys are skipped together with their values. An absent orderId and a JSON
            // null both leave it null, and a repeated key keeps the last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> orderId = orderIdAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Resp(
            orderId = orderId
        )
    }
    override fun toJson(writer: JsonWriter, value_: Resp?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderId")
        // A null orderId goes out as a JSON null, subject to the writer's serializeNulls setting.
        orderIdAdapter.toJson(writer, value_.orderId)
        writer.endObject()
    }
    public override fun toString(): String = ListHashHelper.buildString(26, "GeneratedJsonAdapter(Resp)")
}
