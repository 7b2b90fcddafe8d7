/*
 * Reads and writes ReportDetailsRequest as a JSON object holding only "rq", delegating the inner
 * object to a ReportDetailsRq adapter taken from Moshi once at construction. Keys may come in any
 * order and unknown ones are skipped; a null "rq" throws during the loop, an absent one after
 * endObject.
 */
package inv.feature.corpactionsreports.impl.data.details.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import util.ListHashHelper
import serialization.JsonOutput

class ReportDetailsRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<ReportDetailsRequest>() {
    val options: JsonReader.Options = JsonReader.Options.of("rq")

    val rqAdapter: JsonAdapter<ReportDetailsRq> =
            moshi.adapter<ReportDetailsRq>(ReportDetailsRq::class.java, emptySet(), "rq")

    override fun fromJson(reader: JsonReader): ReportDetailsRequest? {
        var rq: ReportDetailsRq? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns 0 for "rq" and -1 otherwise; a second "rq" key replaces the first.
            when (reader.selectName(options)) {
                0 -> {
                    rq = rqAdapter.fromJson(reader)
                    if (rq == null) {
                        throw Util.unexpectedNull("rq", "rq", reader)
                    }
                }
                -1 -> {
                    // Skipping both name and value keeps the reader positioned at the next pair.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"other":1} reaches here with rq still null and throws a missing-property
        // error.
        var result = ReportDetailsRequest(
                rq = rq ?: throw Util.missingProperty("rq", "rq", reader)
                )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: ReportDetailsRequest?) {
        // Null input is rejected; wrap the adapter with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rq")
        rqAdapter.toJson(writer, value_.rq)
        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(42, "GeneratedJsonAdapter(ReportDetailsRequest)")
}
