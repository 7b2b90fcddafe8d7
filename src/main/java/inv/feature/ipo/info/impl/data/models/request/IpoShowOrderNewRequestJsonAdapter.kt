/*
 * Reads and writes IpoShowOrderNewRequest as a JSON object whose uuid key maps to orderId.
 * fromJson ignores every other key and fails unless uuid is present and non-null, while toJson
 * always writes exactly that one key.
 */
package inv.feature.ipo.info.impl.data.models.request

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import java.io.IOException

/**
 * ДОК ДЛЯ - IpoShowOrderNewRequest.class
 */
class IpoShowOrderNewRequestJsonAdapter(moshi: Moshi) : JsonAdapter<IpoShowOrderNewRequest>() {
    val options: JsonReader.Options = JsonReader.Options.of(
        "uuid"
    )
    /**
     * It is declared nullable so that a JSON null is caught by the null check in fromJson instead
     * of reaching the constructor.
     */
    val orderIdAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "orderId"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): IpoShowOrderNewRequest {
        reader.beginObject()
        var orderId: String? = null
        while (reader.hasNext()) {
            // Index 0 is uuid, the only option, so every other result, including -1 for unknown
            // keys, takes the skip branch.
            if (reader.selectName(options) == 0) {
                // An explicit null fails here, and a later duplicate uuid overwrites an earlier
                // one.
                orderId = orderIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "orderId",
                        "uuid",
                        reader
                    )
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // This is reached when uuid never appeared; for example, {"id":"x"} is skipped in full and
        // ends here.
        if (orderId == null) {
            throw Util.missingProperty("orderId", "uuid", reader)
        }
        return IpoShowOrderNewRequest(orderId
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: IpoShowOrderNewRequest?) {
        // The value must not be null, and nullSafe() is the way to write a null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        orderIdAdapter.toJson(writer, value_.orderId)
        writer.endObject()
    }

    override fun toString(): String {
        return ListHashHelper.buildString(44, "GeneratedJsonAdapter(IpoShowOrderNewRequest)")
    }
}
