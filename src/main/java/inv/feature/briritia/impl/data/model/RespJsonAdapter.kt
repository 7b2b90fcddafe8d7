package inv.feature.briritia.impl.data.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2

internal class RespJsonAdapter(moshi: Moshi) : JsonAdapter<Resp>() {
    private val options: JsonReader.Options = JsonReader.Options.of("orderId")
    /**
     * The boxed Long type lets a JSON null reach orderId as null instead of failing as a primitive
     * would.
     */
    private val orderIdAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "orderId"
    )
    override fun fromJson(reader: JsonReader): Resp {
        reader.b()
        var orderId: Long? = null
        while (reader.hasNext()) {
            // Case numbers are positions in options, so reordering options means renumbering these
            // cases.
            when (reader.A(options)) {
                -1 -> {
                    reader.C()
                    reader.j()
                }
                0 -> orderId = orderIdAdapter.fromJson(reader)
            }
        }
        reader.d()
        // A missing or null orderId yields null, and a repeated key keeps its last value.
        return Resp(
            orderId = orderId
        )
    }
    override fun toJson(writer: l_2, value_: Resp?) {
        // Writing a null Resp throws, so nullable writes need nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.u("orderId")
        orderIdAdapter.toJson(writer, value_.orderId)
        writer.r()
    }
    public override fun toString(): String = ListHashHelper.text(26, "GeneratedJsonAdapter(Resp)")
}
