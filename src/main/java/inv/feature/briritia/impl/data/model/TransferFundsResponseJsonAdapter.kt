/*
 * Converts TransferFundsResponse to and from a JSON object that holds one "resp" key, whose
 * contents go through the Resp adapter that Moshi provides.
 */
package inv.feature.briritia.impl.data.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

internal class TransferFundsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TransferFundsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("resp")
    private val respAdapter: JsonAdapter<Resp> = moshi.adapter<Resp>(Resp::class.java, emptySet(), "resp")

    override fun toString(): String = ListHashHelper.buildString(43, "GeneratedJsonAdapter(TransferFundsResponse)")

    override fun fromJson(reader: JsonReader): TransferFundsResponse? {
        reader.beginObject()
        var resp: Resp? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for resp is rejected here rather than left to the constructor,
                // because the property is non-null.
                0 -> resp = respAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resp", "resp", reader)
            }
        }
        reader.endObject()
        // This runs after endObject, so unknown keys have already been skipped; a body without
        // resp fails with a missingProperty error naming both the property and the JSON key.
        return TransferFundsResponse(resp ?: throw Util.missingProperty("resp", "resp", reader))
    }

    override fun toJson(writer: JsonWriter, value_: TransferFundsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("resp")
        respAdapter.toJson(writer, value_.resp)
        writer.endObject()
    }
}
