/*
 * Reads and writes LoadPdfRequest as a JSON object with a single "rq" key, handing the nested
 * object to a LoadPdfRq adapter fetched from Moshi once at construction. Reading accepts keys in
 * any order, skips unknown keys and throws on a null or absent "rq"; writing emits only "rq".
 */
package inv.feature.corpactionsreports.impl.data.details.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import util.ListHashHelper
import serialization.JsonOutput

class LoadPdfRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LoadPdfRequest>() {
    val options: JsonReader.Options = JsonReader.Options.of("rq")

    val rqAdapter: JsonAdapter<LoadPdfRq> = moshi.adapter<LoadPdfRq>(LoadPdfRq::class.java,
            emptySet(), "rq")

    override fun fromJson(reader: JsonReader): LoadPdfRequest? {
        var rq: LoadPdfRq? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields 0 for "rq" and -1 for any other key; a repeated "rq" overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    rq = rqAdapter.fromJson(reader)
                    if (rq == null) {
                        throw Util.unexpectedNull("rq", "rq", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after the whole object is consumed, so {} fails here with a
        // missing-property error, not inside the loop.
        var result = LoadPdfRequest(
                rq = rq ?:
                throw Util.missingProperty("rq", "rq", reader)
                )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: LoadPdfRequest?): Unit {
        // Null is refused; callers needing nullable output wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rq")
        rqAdapter.toJson(writer, value_.rq)
        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(36, "GeneratedJsonAdapter(LoadPdfRequest)")
}
