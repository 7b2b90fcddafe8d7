package inv.feature.velnotro.api.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2
import json.c_2
import util.ListHashHelper
import java.math.BigDecimal

internal class VelnoTroPriceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VelnoTroPrice>() {
    private val options: JsonReader.Options = JsonReader.Options.of("price", "currencyCode")

    private val priceAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
            emptySet(), "price")

    private val currencyCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "currencyCode")

    /**
     * With no default parameters there is no mask; price and currencyCode must each be present and
     * non-null.
     */
    public override fun fromJson(reader: JsonReader): VelnoTroPrice {
        var bigdecimalValue0: BigDecimal? = null
        var stringValue1: String? = null
        reader.beginObject()
        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> {
                    // A JSON null throws here. A missing key throws when the constructor is called
                    // below.
                    bigdecimalValue0 = priceAdapter.fromJson(reader) ?: throw c_2.n("price", "price", reader)
                }
                1 -> {
                    stringValue1 = currencyCodeAdapter.fromJson(reader) ?: throw c_2.n("currencyCode", "currencyCode", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped, so extra fields in the response do not fail
                    // parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VelnoTroPrice(bigdecimalValue0 ?: throw c_2.h("price", "price",
                reader), stringValue1 ?: throw c_2.h("currencyCode",
                "currencyCode", reader))
    }

    public override fun toJson(writer: l_2, `value`: VelnoTroPrice?) {
        if(`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.u("price")
        priceAdapter.toJson(writer, `value`.price)
        writer.u("currencyCode")
        currencyCodeAdapter.toJson(writer, `value`.currencyCode)
        writer.r()
    }

    /**
     * 38 is the length of the string that follows.
     */
    public override fun toString(): String = ListHashHelper.describe(38,
            "GeneratedJsonAdapter(VelnoTroPrice)")
}
