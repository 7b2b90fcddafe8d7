/*
 * Reads and writes LoadPdfRq as a flat JSON object of three string fields, all parsed through one
 * shared String adapter. fromJson stores each value in a nullable local as its key appears, in any
 * order, and builds the object only after endObject, so a missing key is reported once the whole
 * object is read. toJson writes the keys in the fixed order rqUid, rqTm, ecmId.
 */
package inv.feature.corpactionsreports.impl.data.details.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import util.ListHashHelper
import serialization.JsonOutput

class LoadPdfRqJsonAdapter(moshi: Moshi) : JsonAdapter<LoadPdfRq>() {
    /**
     * Indexes 0, 1 and 2 match the when branches in fromJson; reordering this list means changing
     * those branches too.
     */
    val options: JsonReader.Options = JsonReader.Options.of("rqUid", "rqTm", "ecmId")

    val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "rqUid")

    override fun fromJson(reader: JsonReader): LoadPdfRq? {
        var rqUid: String? = null
        var rqTm: String? = null
        var ecmId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    rqUid = stringAdapter.fromJson(reader)
                    // An explicit JSON null throws at once, a different error from the missing-key
                    // one raised after the loop.
                    if (rqUid == null) {
                        throw Util.unexpectedNull("rqUid", "rqUid", reader)
                    }
                }
                1 -> {
                    rqTm = stringAdapter.fromJson(reader)
                    if (rqTm == null) {
                        throw Util.unexpectedNull("rqTm", "rqTm", reader)
                    }
                }
                2 -> {
                    ecmId = stringAdapter.fromJson(reader)
                    if (ecmId == null) {
                        throw Util.unexpectedNull("ecmId", "ecmId", reader)
                    }
                }
                -1 -> {
                    // Skipping both the name and its value keeps the reader on the next pair, so
                    // extra keys do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"rqUid":"a","rqTm":"b"} passes the loop but throws here with a
        // missing-property error for ecmId.
        var result = LoadPdfRq(
                rqUid = rqUid ?:
                throw Util.missingProperty("rqUid", "rqUid", reader),
                rqTm = rqTm ?:
                throw Util.missingProperty("rqTm", "rqTm", reader),
                ecmId = ecmId ?:
                throw Util.missingProperty("ecmId", "ecmId", reader)
                )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: LoadPdfRq?): Unit {
        // Writing null is refused; use nullSafe() where the value may be null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rqUid")
        stringAdapter.toJson(writer, value_.rqUid)
        writer.name("rqTm")
        stringAdapter.toJson(writer, value_.rqTm)
        writer.name("ecmId")
        stringAdapter.toJson(writer, value_.ecmId)
        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(31, "GeneratedJsonAdapter(LoadPdfRq)")
}
