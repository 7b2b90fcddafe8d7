/*
 * Serializes and parses DistributionCardRequest with Moshi's streaming API. A nullable String
 * adapter is shared by reference, couponId and agreement, while isin uses its own non-null String
 * adapter. fromJson collects fields key by key and fails if isin is null or missing; toJson writes
 * all four keys in table order.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

internal class DistributionCardRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DistributionCardRequest>() {

    /**
     * Index order must match fromJson: 0 reference, 1 couponId, 2 agreement, 3 isin.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "reference",
        "couponId",
        "agreement",
        "isin",
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "reference")
    private val isinAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "isin")

    override fun fromJson(reader: JsonReader): DistributionCardRequest {
        var reference: String? = null
        var couponId: String? = null
        var agreement: String? = null
        var isin: String? = null

        reader.beginObject()
        // Unknown keys are skipped with their values; a key that occurs twice keeps its last
        // value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> reference = stringAdapter.fromJson(reader)
                1 -> couponId = stringAdapter.fromJson(reader)
                2 -> agreement = stringAdapter.fromJson(reader)
                3 -> {
                    isin = isinAdapter.fromJson(reader)
                    // A JSON null for isin is rejected here with an unexpected-null error.
                    if (isin == null) throw Util.unexpectedNull("isin", "isin", reader)
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A request with no isin key throws a missing-property error: {"reference":"r"} fails,
        // while {"isin":"X"} gives a request with the other three fields null.
        return DistributionCardRequest(
            reference = reference,
            couponId = couponId,
            agreement = agreement,
            isin = isin ?: throw Util.missingProperty("isin", "isin", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: DistributionCardRequest?) {
        // Null requests are rejected; writing a null needs the adapter wrapped with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("reference")
        stringAdapter.toJson(writer, value.reference)
        writer.name("couponId")
        stringAdapter.toJson(writer, value.couponId)
        writer.name("agreement")
        stringAdapter.toJson(writer, value.agreement)
        writer.name("isin")
        isinAdapter.toJson(writer, value.isin)
        writer.endObject()
    }

    /**
     * Capacity 45 is the exact length of the returned text.
     */
    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(DistributionCardRequest)") }
}
