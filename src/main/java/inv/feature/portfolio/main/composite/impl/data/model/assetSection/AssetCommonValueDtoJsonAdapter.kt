/*
 * Reads and writes AssetCommonValueDto as a JSON object with currency and value keys, both
 * required. fromJson maps each key through the options table and skips unknown keys. It rejects an
 * explicit null at once and a missing key after the object closes. toJson always writes currency
 * first, then value.
 */
package inv.feature.portfolio.main.composite.impl.data.model.assetSection

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.io.IOException
import java.math.BigDecimal
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class AssetCommonValueDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AssetCommonValueDto>() {

    /**
     * Index 0 is currency and index 1 is value; fromJson's branch numbers depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currency", "value")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "currency")
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "value")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AssetCommonValueDto {
        var currency: String? = null
        var value: BigDecimal? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> currency = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("currency", "currency", reader)
                // For example, {"currency":"USD","value":null} fails here, while
                // {"currency":"USD"} passes the loop and fails at the missing-property check
                // below.
                1 -> value = bigDecimalAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "value", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return AssetCommonValueDto(
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            value = value ?: throw Util.missingProperty("value__", "value", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: AssetCommonValueDto?) {
        // Throws rather than writing JSON null, so this adapter alone cannot write a nullable DTO.
        val value = value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )
        writer.beginObject()
        writer.name("currency").also { stringAdapter.toJson(writer, value.currency) }
        writer.name("value").also { bigDecimalAdapter.toJson(writer, value.value) }
        writer.endObject()
    }

    /**
     * The first argument, 41, equals the character count of the label.
     */
    override fun toString(): String =
        ListHashHelper.buildString(41, "GeneratedJsonAdapter(AssetCommonValueDto)")
}
