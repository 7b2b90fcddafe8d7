/*
 * Converts AssetCurrencyDto to and from JSON. fromJson reads each key by its index in options and
 * passes the value to one of four sub-adapters built once from the Moshi instance. Unknown keys
 * are skipped, and a repeated key keeps its last value. currencyCode, name, logo and quantity are
 * required: a JSON null throws during the loop, and absence throws when the result is built.
 * values, exchangeRate and errors may be null or missing. toJson writes the seven keys in options
 * order.
 */
package inv.feature.portfolio.main.composite.impl.data.model.assetSection

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.io.IOException
import java.math.BigDecimal
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AssetCurrencyDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AssetCurrencyDto>() {

    /**
     * Positions 0 to 6 here are the branch numbers in fromJson, so this list and the when must
     * change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "currencyCode", "name", "logo", "values", "quantity", "exchangeRate", "errors",
    )

    /**
     * Shared by currencyCode, name and logo, which are all plain strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "currencyCode")
    /**
     * Used for both the values key and the exchangeRate key.
     */
    private val commonValuesAdapter: JsonAdapter<List<AssetCommonValueDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AssetCommonValueDto::class.java),
            emptySet(),
            "value",
        )
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "quantity")
    private val errorsAdapter: JsonAdapter<List<AssetErrorDto>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, AssetErrorDto::class.java),
        emptySet(),
        "errors",
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AssetCurrencyDto {
        var currencyCode: String? = null
        var name: String? = null
        var logo: String? = null
        var values: List<AssetCommonValueDto>? = null
        var quantity: BigDecimal? = null
        var exchangeRate: List<AssetCommonValueDto>? = null
        var errors: List<AssetErrorDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> currencyCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("currencyCode", "currencyCode", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> logo = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("logo", "logo", reader)
                // The JSON key values is stored in the property named value.
                3 -> values = commonValuesAdapter.fromJson(reader)
                4 -> quantity = bigDecimalAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("quantity", "quantity", reader)
                // exchangeRate and errors have no null check, so an explicit null and a missing
                // key both give null in the result.
                5 -> exchangeRate = commonValuesAdapter.fromJson(reader)
                6 -> errors = errorsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"currencyCode":"EUR","name":"Euro","logo":"x","quantity":2} builds a DTO with
        // value, exchangeRate and errors all null. The same input without quantity throws here.
        return AssetCurrencyDto(
            currencyCode = currencyCode
                ?: throw Util.missingProperty("currencyCode", "currencyCode", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            logo = logo ?: throw Util.missingProperty("logo", "logo", reader),
            value = values,
            quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
            exchangeRate = exchangeRate,
            errors = errors,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: AssetCurrencyDto?) {
        // Rejects a null DTO instead of writing JSON null; wrap with nullSafe() to write nullable
        // values.
        val value = value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )
        writer.beginObject()
        writer.name("currencyCode").also { stringAdapter.toJson(writer, value.currencyCode) }
        writer.name("name").also { stringAdapter.toJson(writer, value.name) }
        writer.name("logo").also { stringAdapter.toJson(writer, value.logo) }
        writer.name("values").also { commonValuesAdapter.toJson(writer, value.value) }
        writer.name("quantity").also { bigDecimalAdapter.toJson(writer, value.quantity) }
        writer.name("exchangeRate").also { commonValuesAdapter.toJson(writer, value.exchangeRate) }
        writer.name("errors").also { errorsAdapter.toJson(writer, value.errors) }
        writer.endObject()
    }

    /**
     * The first argument, 38, equals the label's character count.
     */
    override fun toString(): String =
        ListHashHelper.buildString(38, "GeneratedJsonAdapter(AssetCurrencyDto)")
}
