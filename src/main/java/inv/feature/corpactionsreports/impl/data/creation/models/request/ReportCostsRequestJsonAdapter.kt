/*
 * Reads and writes ReportCostsRequest as a JSON object with the single field "rq". The nested
 * object is handed to a Moshi adapter for ReportCostsRq. fromJson ignores unknown keys and
 * requires "rq" to be present and non-null. toJson rejects a null value and always writes "rq".
 */
package inv.feature.corpactionsreports.impl.data.creation.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class ReportCostsRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReportCostsRequest>() {
    /**
     * selectName returns the index in this list, so 0 means "rq".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rq")

    private val rqAdapter: JsonAdapter<ReportCostsRq> =
        moshi.adapter(ReportCostsRq::class.java, emptySet(), "rq")

    override fun fromJson(reader: JsonReader): ReportCostsRequest {
        reader.beginObject()

        var rq: ReportCostsRq? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 marks a name not in options, and skipping both name and value drops the
                    // whole pair.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null throws unexpectedNull, which is separate from the
                // missing-key check below.
                0 -> rq = rqAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rq", "rq", reader)
            }
        }

        reader.endObject()

        // Runs only after the whole object is read, so a missing "rq" fails with missingProperty.
        if (rq == null) {
            throw Util.missingProperty("rq", "rq", reader)
        }

        return ReportCostsRequest(rq)
    }

    override fun toJson(writer: JsonWriter, value_: ReportCostsRequest?) {
        // Nullable values must be written through nullSafe(), so a direct null throws here.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("rq")
        rqAdapter.toJson(writer, value_.rq)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ReportCostsRequest").append(')')
    }
}
