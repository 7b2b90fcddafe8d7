package inv.feature.ipo.info.impl.data.models.request

import text.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonUtil
import pg.l_2
import java.io.IOException

class IpoShowOrderRequestJsonAdapter(moshi: Moshi) : JsonAdapter<IpoShowOrderRequest>() {
    val options: JsonReader.Options = JsonReader.Options.of(
        "uuid"
    )

    val uuidAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "uuid"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): IpoShowOrderRequest {
        reader.b()
        var uuid: String? = null
        while (reader.hasNext()) {
            if (reader.A(options) == 0) {
                // A null uuid throws here and a missing one throws after the loop. Both errors
                // name uuid as the property and the key.
                uuid = uuidAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull(
                        "uuid",
                        "uuid",
                        reader
                    )
            } else {
                reader.C()
                reader.j()
            }
        }
        reader.d()
        if (uuid == null) {
            throw JsonUtil.missingProperty("uuid", "uuid", reader)
        }
        return IpoShowOrderRequest(uuid
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: l_2, value_: IpoShowOrderRequest?) {
        // A null value is refused; wrap the adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.u("uuid")
        uuidAdapter.toJson(writer, value_.uuid)
        writer.r()
    }

    override fun toString(): String {
        // 41 is the length of the text passed with it.
        return ListHashHelper.buildString(41, "GeneratedJsonAdapter(IpoShowOrderRequest)")
    }
}
