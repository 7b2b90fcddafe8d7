/*
 * Reads and writes VelnoTroPrice with Moshi. With no defaulted fields it needs no mask or
 * reflection, and it calls the constructor directly once the object ends.
 */
package inv.feature.velnotro.api.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import util.ListHashHelper
import java.math.BigDecimal

internal class VelnoTroPriceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VelnoTroPrice>() {
    private val options: JsonReader.Options = JsonReader.Options.of("price", "currencyCode")

    /**
     * Decimal parsing is left to whatever adapter the given Moshi returns for BigDecimal.
     */
    private val priceAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
            emptySet(), "price")

    private val currencyCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "currencyCode")

    public override fun fromJson(reader: JsonReader): VelnoTroPrice {
        var bigdecimalValue0: BigDecimal? = null
        var stringValue1: String? = null
        reader.beginObject()
        while(reader.hasNext()) {
            // Unknown keys are skipped, and a repeated key keeps its last value.
            when(reader.selectName(options)) {
                0 -> {
                    // Both fields reject an explicit JSON null right here.
                    bigdecimalValue0 = priceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                }
                1 -> {
                    stringValue1 = currencyCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currencyCode", "currencyCode", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"price":1.5} parses the price but then throws missingProperty for
        // currencyCode, so no partial object is returned.
        return VelnoTroPrice(bigdecimalValue0 ?: throw Util.missingProperty("price", "price",
                reader), stringValue1 ?: throw Util.missingProperty("currencyCode",
                "currencyCode", reader))
    }

    public override fun toJson(writer: JsonWriter, `value`: VelnoTroPrice?) {
        // A null price cannot be written here; callers wrap this adapter with nullSafe to allow
        // it.
        if(`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("price")
        priceAdapter.toJson(writer, `value`.price)
        writer.name("currencyCode")
        currencyCodeAdapter.toJson(writer, `value`.currencyCode)
        writer.endObject()
    }

    public override fun toString(): String = ListHashHelper.buildString(38,
            "GeneratedJsonAdapter(VelnoTroPrice)")
}
