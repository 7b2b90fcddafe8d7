/*
 * Converts ReportCostsRq to and from a JSON object with the string fields rqUid, rqTm and
 * reportType. fromJson walks the keys in any order and skips unknown ones. It throws
 * unexpectedNull for an explicit null and missingProperty for an absent key. toJson writes all
 * three fields in a fixed order and rejects a null value.
 */
package inv.feature.corpactionsreports.impl.data.creation.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class ReportCostsRqJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReportCostsRq>() {
    /**
     * Index order here sets the when branches below: 0 rqUid, 1 rqTm, 2 reportType.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rqUid", "rqTm", "reportType")

    /**
     * One non-null String adapter serves all three fields because they share the same type.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "rqUid")

    override fun fromJson(reader: JsonReader): ReportCostsRq {
        reader.beginObject()

        var rqUid: String? = null
        var rqTm: String? = null
        var reportType: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> rqUid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rqUid", "rqUid", reader)
                1 -> rqTm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rqTm", "rqTm", reader)
                2 -> reportType =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reportType", "reportType", reader)
            }
        }

        reader.endObject()

        // These checks run in field order, so with several keys missing the error names rqUid
        // first, then rqTm.
        if (rqUid == null) {
            throw Util.missingProperty("rqUid", "rqUid", reader)
        }

        if (rqTm == null) {
            throw Util.missingProperty("rqTm", "rqTm", reader)
        }

        if (reportType == null) {
            throw Util.missingProperty("reportType", "reportType", reader)
        }

        return ReportCostsRq(rqUid, rqTm, reportType)
    }

    override fun toJson(writer: JsonWriter, value_: ReportCostsRq?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Field order in the output is fixed and does not depend on the order that was read.
        writer.beginObject()
        writer.name("rqUid")
        stringAdapter.toJson(writer, value_.rqUid)
        writer.name("rqTm")
        stringAdapter.toJson(writer, value_.rqTm)
        writer.name("reportType")
        stringAdapter.toJson(writer, value_.reportType)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ReportCostsRq").append(')')
    }
}
