package inv.feature.briritia.impl.data.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2

internal class RespResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RespResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("orderId")
    /**
     * A JSON null passes through as null because orderId is nullable.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "orderId")
    override fun fromJson(reader: JsonReader): RespResponse {
        reader.b()
        var orderId: String? = null
        while (reader.hasNext()) {
            // Case numbers are positions in options and must follow any reordering of it.
            when (reader.A(options)) {
                -1 -> {
                    reader.C()
                    reader.j()
                }
                0 -> orderId = stringAdapter.fromJson(reader)
            }
        }
        reader.d()
        // orderId has no default, so it is always passed, and it is null when absent.
        return RespResponse(
            orderId = orderId
        )
    }
    override fun toJson(writer: l_2, value_: RespResponse?) {
        // Writing a null RespResponse throws, so wrap the adapter in nullSafe() instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.u("orderId")
        stringAdapter.toJson(writer, value_.orderId)
        writer.r()
    }
    public override fun toString(): String = ListHashHelper.text(34, "GeneratedJsonAdapter(RespResponse)")
}
