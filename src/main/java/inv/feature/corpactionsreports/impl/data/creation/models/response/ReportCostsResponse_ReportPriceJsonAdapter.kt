/*
 * Converts ReportPrice to and from a JSON object holding a required reportType string and a
 * required price object. Unknown keys are skipped. A null key fails while the object is being
 * read, and an absent key fails after the read. toJson writes reportType, then price. The price
 * object is handed to moshi's adapter for VelnoTroPrice in both directions.
 */
package inv.feature.corpactionsreports.impl.data.creation.models.response

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import inv.feature.velnotro.api.data.models.VelnoTroPrice
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import inv.feature.corpactionsreports.impl.data.creation.models.response.ReportCostsResponse.ReportPrice

internal class ReportCostsResponse_ReportPriceJsonAdapter(moshi: Moshi) : JsonAdapter<ReportPrice>() {
    private val options: Options
    private val stringAdapter: JsonAdapter<String>
    /**
     * This adapter is looked up from moshi by type, so it is whichever adapter moshi holds for
     * VelnoTroPrice.
     */
    private val priceAdapter: JsonAdapter<VelnoTroPrice>

    override fun fromJson(reader: JsonReader): ReportPrice {
        reader.beginObject()
        var reportType: String? = null
        var price: VelnoTroPrice? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    reportType = stringAdapter.fromJson(reader)
                    if (reportType == null) {
                        throw Util.unexpectedNull("reportType", "reportType", reader)
                    }
                }
                1 -> {
                    // The nested object is parsed by the adapter moshi holds for VelnoTroPrice,
                    // and that adapter's rules apply to it.
                    price = priceAdapter.fromJson(reader)
                    // If priceAdapter returns null for this value, the parse fails here with
                    // unexpectedNull.
                    if (price == null) {
                        throw Util.unexpectedNull("price", "price", reader)
                    }
                }
            }
        }
        reader.endObject()
        // For example, {"reportType":"X"} throws missingProperty for price here. By contrast,
        // {"reportType":"X","price":null} already failed inside the loop.
        if (reportType == null) {
            throw Util.missingProperty("reportType", "reportType", reader)
        }
        if (price == null) {
            throw Util.missingProperty("price", "price", reader)
        }
        return ReportPrice(reportType, price)
    }

    /**
     * A null value throws NullPointerException rather than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, reportPrice: ReportPrice?) {
        if (reportPrice == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reportType")
        stringAdapter.toJson(writer, reportPrice.reportType)
        writer.name("price")
        // The nested price is written by the same VelnoTroPrice adapter that reads it, so a round
        // trip keeps that adapter's format.
        priceAdapter.toJson(writer, reportPrice.price)
        writer.endObject()
    }

    override fun toString(): String {
        return ListHashHelper.buildString(53, "GeneratedJsonAdapter(ReportCostsResponse.ReportPrice)")
    }

    init {
        options = Options.of("reportType", "price")
        val emptySet = emptySet<Annotation>()
        stringAdapter = moshi.adapter<String>(String::class.java, emptySet, "reportType")
        val emptySet2 = emptySet<Annotation>()
        priceAdapter = moshi.adapter(VelnoTroPrice::class.java, emptySet2, "price")
    }
}
