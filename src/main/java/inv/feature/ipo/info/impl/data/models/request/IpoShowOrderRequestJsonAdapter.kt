/*
 * Reads and writes IpoShowOrderRequest as a JSON object with the single key uuid. Unknown keys are
 * skipped, a missing or null uuid raises a Moshi data error, and toJson writes only that key.
 */
package inv.feature.ipo.info.impl.data.models.request

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import java.io.IOException

class IpoShowOrderRequestJsonAdapter(moshi: Moshi) : JsonAdapter<IpoShowOrderRequest>() {
    val options: JsonReader.Options = JsonReader.Options.of(
        "uuid"
    )

    /**
     * fromJson on any JsonAdapter returns a nullable value, so the elvis check below still catches
     * a JSON null uuid despite the non-null type here.
     */
    val uuidAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "uuid"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): IpoShowOrderRequest {
        reader.beginObject()
        var uuid: String? = null
        while (reader.hasNext()) {
            // Only index 0 exists, so unknown names return -1 and fall to the skip branch, which
            // has to skip both the name and the value.
            if (reader.selectName(options) == 0) {
                uuid = uuidAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "uuid",
                        "uuid",
                        reader
                    )
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // uuid is still null here only if the key never appeared, because a present null has
        // already thrown inside the loop.
        if (uuid == null) {
            throw Util.missingProperty("uuid", "uuid", reader)
        }
        return IpoShowOrderRequest(uuid
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: IpoShowOrderRequest?) {
        // The value must not be null, and nullSafe() is the way to write nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        // uuid is the only key written, so the output always has the form {"uuid":...}.
        uuidAdapter.toJson(writer, value_.uuid)
        writer.endObject()
    }

    override fun toString(): String {
        return ListHashHelper.buildString(41, "GeneratedJsonAdapter(IpoShowOrderRequest)")
    }
}
