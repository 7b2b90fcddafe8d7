/*
 * Reads a JSON object into PortfolioObbeBexResponse and writes it back, using one shared String
 * adapter for all three fields. The JSON key marginStatus maps to the status property, and both
 * reading and writing translate that name. Keys may arrive in any order, unknown keys are skipped,
 * and no field is required.
 */
package inv.feature.obbebex.detail.impl.data.model.portfolio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import util.ListHashHelper

public class PortfolioObbeBexResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {
    val options: JsonReader.Options = JsonReader.Options.of("agreementNumber", "marginStatus", "totalMarginStatus")

    val stringAdapter: JsonAdapter<String>

    init {
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "agreementNumber")
    }

    /**
     * A field whose key is absent is passed as null, and a repeated key keeps its last value.
     */
    public override fun fromJson(reader: JsonReader): Any {
        reader.beginObject()
        var agreementNumber: String? = null
        var status: String? = null
        var totalMarginStatus: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> agreementNumber = stringAdapter.fromJson(reader)
                1 -> status = stringAdapter.fromJson(reader)
                2 -> totalMarginStatus = stringAdapter.fromJson(reader)
                else -> {
                }
            }
        }

        reader.endObject()
        return PortfolioObbeBexResponse(agreementNumber, status, totalMarginStatus)
    }

    /**
     * Always writes all three keys in a fixed order. A non-null value that is not a
     * PortfolioObbeBexResponse fails the cast with a ClassCastException.
     */
    public override fun toJson(writer: JsonWriter, value: Any?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            var response: PortfolioObbeBexResponse = value as PortfolioObbeBexResponse
            writer.beginObject()
            writer.name("agreementNumber")
            stringAdapter.toJson(writer, response.agreementNumber)
            writer.name("marginStatus")
            stringAdapter.toJson(writer, response.status)
            writer.name("totalMarginStatus")
            stringAdapter.toJson(writer, response.totalMarginStatus)
            writer.endObject()
        }
    }

    /**
     * Builds the description through ListHashHelper.buildString from the number and label given.
     */
    public override fun toString(): String {
        return ListHashHelper.buildString(50, "GeneratedJsonAdapter(PortfolioObbeBexResponse)")
    }
}
