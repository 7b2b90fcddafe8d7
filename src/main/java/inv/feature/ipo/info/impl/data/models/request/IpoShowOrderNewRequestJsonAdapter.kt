package inv.feature.ipo.info.impl.data.models.request

import text.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonUtil
import pg.l_2
import java.io.IOException

/**
 * ДОК ДЛЯ - IpoShowOrderNewRequest.class
 */
class IpoShowOrderNewRequestJsonAdapter(moshi: Moshi) : JsonAdapter<IpoShowOrderNewRequest>() {
    /**
     * Only uuid is read, so any other key falls to the else branch.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "uuid"
    )
    val orderIdAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "orderId"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): IpoShowOrderNewRequest {
        reader.b()
        var orderId: String? = null
        while (reader.hasNext()) {
            if (reader.A(options) == 0) {
                // A null uuid throws here; a missing uuid throws after the loop instead.
                orderId = orderIdAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull(
                        "orderId",
                        "uuid",
                        reader
                    )
            } else {
                reader.C()
                reader.j()
            }
        }
        reader.d()
        // Reached when uuid never appeared in the object.
        if (orderId == null) {
            throw JsonUtil.missingProperty("orderId", "uuid", reader)
        }
        return IpoShowOrderNewRequest(orderId
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: l_2, value_: IpoShowOrderNewRequest?) {
        // A null value is refused; wrap the adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.u("uuid")
        orderIdAdapter.toJson(writer, value_.orderId)
        writer.r()
    }

    override fun toString(): String {
        // 44 is the length of the text passed with it.
        return ListHashHelper.buildString(44, "GeneratedJsonAdapter(IpoShowOrderNewRequest)")
    }
}
