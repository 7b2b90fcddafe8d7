/*
 * Converts RespResponse to and from a one-key JSON object with Moshi. It reads orderId as an
 * optional string through a String adapter that is obtained once from the Moshi instance.
 */
package inv.feature.briritia.impl.data.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

internal class RespResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RespResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("orderId")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "orderId")
    override fun fromJson(reader: JsonReader): RespResponse {
        reader.beginObject()
        var orderId: String? = null
        while (reader.hasNext()) {
            // selectName gives 0 for orderId and -1 for any other key. Unknown keys are skipped
            // together with their values, and if orderId appears twice the last value is kept.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> orderId = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return RespResponse(
            orderId = orderId
        )
    }
    override fun toJson(writer: JsonWriter, value_: RespResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderId")
        // A null orderId is passed on as a JSON null; whether the pair appears in the output
        // depends on the writer's serializeNulls setting.
        stringAdapter.toJson(writer, value_.orderId)
        writer.endObject()
    }
    public override fun toString(): String = ListHashHelper.buildString(34, "GeneratedJsonAdapter(RespResponse)")
}
