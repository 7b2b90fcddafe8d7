/*
 * Converts AssetAccountDto to and from JSON by hand, one key at a time. fromJson walks the object
 * and routes each known key through a delegate adapter built once in the constructor. It then
 * rejects the result if number or name never arrived. toJson writes all six keys in a fixed order
 * using the same delegates. The options list and the when branches share one index order, so both
 * must change together.
 */
package inv.feature.portfolio.main.composite.impl.data.model.assetSection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import util.ListHashHelper

internal class AssetAccountDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AssetAccountDto>() {

    /**
     * Index positions here are what selectName returns; 0 is number and 5 is errors, matching the
     * branches below.
     */
    private val options = JsonReader.Options.of("number", "name", "part", "values", "profits", "errors")

    /**
     * One String delegate serves both number and name; the last argument only labels the field in
     * Moshi error messages.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "number")
    private val bigDecimalAdapter = moshi.adapter<BigDecimal>(BigDecimal::class.java, emptySet(), "part")
    private val groupValueAdapter = moshi.adapter<List<AssetCommonValueDto>>(
        Types.newParameterizedType(List::class.java, AssetCommonValueDto::class.java),
        emptySet(),
        "groupValue",
    )
    private val profitsAdapter = moshi.adapter<List<AssetProfitDto>>(
        Types.newParameterizedType(List::class.java, AssetProfitDto::class.java),
        emptySet(),
        "profits",
    )
    private val errorsAdapter = moshi.adapter<List<AssetErrorDto>>(
        Types.newParameterizedType(List::class.java, AssetErrorDto::class.java),
        emptySet(),
        "errors",
    )

    override fun fromJson(reader: JsonReader): AssetAccountDto {
        var number: String? = null
        var name: String? = null
        var part: BigDecimal? = null
        var groupValue: List<AssetCommonValueDto>? = null
        var profits: List<AssetProfitDto>? = null
        var errors: List<AssetErrorDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the input overwrites the earlier value, so the last occurrence
            // wins.
            when (reader.selectName(options)) {
                // An explicit JSON null here fails at once, unlike a missing key, which fails only
                // after the loop.
                0 -> number = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("number", "number", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                // Nullable fields accept a JSON null and simply stay null.
                2 -> part = bigDecimalAdapter.fromJson(reader)
                3 -> groupValue = groupValueAdapter.fromJson(reader)
                4 -> profits = profitsAdapter.fromJson(reader)
                5 -> errors = errorsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys give -1; skipping both the name and the value keeps the reader
                    // positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AssetAccountDto(
            number = number ?: throw Util.missingProperty("number", "number", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            part = part,
            groupValue = groupValue,
            profits = profits,
            errors = errors,
        )
    }

    override fun toJson(writer: JsonWriter, value: AssetAccountDto?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("number")
        stringAdapter.toJson(writer, value.number)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("part")
        bigDecimalAdapter.toJson(writer, value.part)
        writer.name("values")
        groupValueAdapter.toJson(writer, value.groupValue)
        writer.name("profits")
        profitsAdapter.toJson(writer, value.profits)
        writer.name("errors")
        errorsAdapter.toJson(writer, value.errors)
        writer.endObject()
    }

    /**
     * The number 37 equals the length of the label string.
     */
    override fun toString(): String = ListHashHelper.buildString(37, "GeneratedJsonAdapter(AssetAccountDto)")
}
