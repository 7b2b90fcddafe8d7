/*
 * Reads and writes ReportDetailsRq as a flat JSON object, sharing one String adapter for rqUid and
 * rqTm and using a primitive Int adapter for orderId. fromJson stores each value in a nullable
 * local as its key appears, in any order, then builds the object after endObject, so a missing key
 * is detected only once the object is fully read. toJson writes the keys in the fixed order rqUid,
 * rqTm, orderId.
 */
package inv.feature.corpactionsreports.impl.data.details.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import util.ListHashHelper
import serialization.JsonOutput

class ReportDetailsRqJsonAdapter(moshi: Moshi) : JsonAdapter<ReportDetailsRq>() {
    /**
     * Positions 0, 1 and 2 here correspond to the when branches in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("rqUid", "rqTm", "orderId")

    val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "rqUid")

    /**
     * Int::class.javaPrimitiveType is non-null for Int, so the !! cannot fail here.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
            emptySet(), "orderId")

    override fun fromJson(reader: JsonReader): ReportDetailsRq? {
        var rqUid: String? = null
        var rqTm: String? = null
        var orderId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    rqUid = stringAdapter.fromJson(reader)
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
                    // A value that is not a whole number within Int range makes intAdapter throw
                    // before the null check is reached.
                    orderId = intAdapter.fromJson(reader)
                    if (orderId == null) {
                        throw Util.unexpectedNull("orderId", "orderId", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"rqUid":"a","rqTm":"b","orderId":7} builds ReportDetailsRq("a","b",7); without
        // orderId this line throws a missing-property error.
        var result = ReportDetailsRq(
                rqUid = rqUid ?:
                throw Util.missingProperty("rqUid", "rqUid", reader),
                rqTm = rqTm ?:
                throw Util.missingProperty("rqTm", "rqTm", reader),
                orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader)
                )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: ReportDetailsRq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rqUid")
        stringAdapter.toJson(writer, value_.rqUid)
        writer.name("rqTm")
        stringAdapter.toJson(writer, value_.rqTm)
        writer.name("orderId")
        intAdapter.toJson(writer, value_.orderId)
        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(37, "GeneratedJsonAdapter(ReportDetailsRq)")
}
