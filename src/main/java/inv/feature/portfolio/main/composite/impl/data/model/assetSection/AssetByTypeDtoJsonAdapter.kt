/*
 * Converts AssetByTypeDto to and from JSON using Moshi's streaming reader and writer. fromJson
 * walks the object once. It matches each key against the options table by index and passes the
 * value to a sub-adapter that the constructor obtained from the Moshi instance. Unknown keys are
 * skipped. Only type and typeName are required: a JSON null for either fails at once, and a
 * missing one fails after the object closes. toJson writes all ten keys in options order, whatever
 * order they were read in.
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

internal class AssetByTypeDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AssetByTypeDto>() {

    /**
     * The index of each name here is the branch number in fromJson's when, so reordering this list
     * means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "typeName", "part", "longPart", "shortPart",
        "values", "profits", "longValues", "shortValues", "errors",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "part")
    /**
     * One adapter serves the three keys values, longValues and shortValues, because all three hold
     * lists of AssetCommonValueDto.
     */
    private val commonValuesAdapter: JsonAdapter<List<AssetCommonValueDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AssetCommonValueDto::class.java),
            emptySet(),
            "groupValue",
        )
    private val profitsAdapter: JsonAdapter<List<AssetProfitDto>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, AssetProfitDto::class.java),
        emptySet(),
        "profits",
    )
    private val errorsAdapter: JsonAdapter<List<AssetErrorDto>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, AssetErrorDto::class.java),
        emptySet(),
        "errors",
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AssetByTypeDto {
        // Each local starts null, so after the loop null means the key never appeared. A repeated
        // key overwrites the earlier value, so the last occurrence wins.
        var type: String? = null
        var typeName: String? = null
        var part: BigDecimal? = null
        var longPart: BigDecimal? = null
        var shortPart: BigDecimal? = null
        var values: List<AssetCommonValueDto>? = null
        var profits: List<AssetProfitDto>? = null
        var longValues: List<AssetCommonValueDto>? = null
        var shortValues: List<AssetCommonValueDto>? = null
        var errors: List<AssetErrorDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> typeName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("typeName", "typeName", reader)
                // No null check here: a null result is stored as is and passed through to the DTO
                // as null, the same as a missing key.
                2 -> part = bigDecimalAdapter.fromJson(reader)
                3 -> longPart = bigDecimalAdapter.fromJson(reader)
                4 -> shortPart = bigDecimalAdapter.fromJson(reader)
                5 -> values = commonValuesAdapter.fromJson(reader)
                6 -> profits = profitsAdapter.fromJson(reader)
                7 -> longValues = commonValuesAdapter.fromJson(reader)
                8 -> shortValues = commonValuesAdapter.fromJson(reader)
                9 -> errors = errorsAdapter.fromJson(reader)
                -1 -> {
                    // selectName returned -1, meaning the key is not in options. Both its name and
                    // its value are consumed so that the loop continues cleanly with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required fields are checked only now, so a missing type is reported after the whole
        // object has been read. The JSON keys values, longValues and shortValues land in
        // groupValue, longValue and shortValue.
        return AssetByTypeDto(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            typeName = typeName ?: throw Util.missingProperty("typeName", "typeName", reader),
            part = part,
            longPart = longPart,
            shortPart = shortPart,
            groupValue = values,
            profits = profits,
            longValue = longValues,
            shortValue = shortValues,
            errors = errors,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: AssetByTypeDto?) {
        // A null DTO cannot be written by this adapter alone. Callers writing nullable values wrap
        // it with nullSafe(), as the message says.
        val value = value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )
        // Every key is written, including those whose value is null, in the same order as options.
        writer.beginObject()
        writer.name("type").also { stringAdapter.toJson(writer, value.type) }
        writer.name("typeName").also { stringAdapter.toJson(writer, value.typeName) }
        writer.name("part").also { bigDecimalAdapter.toJson(writer, value.part) }
        writer.name("longPart").also { bigDecimalAdapter.toJson(writer, value.longPart) }
        writer.name("shortPart").also { bigDecimalAdapter.toJson(writer, value.shortPart) }
        writer.name("values").also { commonValuesAdapter.toJson(writer, value.groupValue) }
        writer.name("profits").also { profitsAdapter.toJson(writer, value.profits) }
        writer.name("longValues").also { commonValuesAdapter.toJson(writer, value.longValue) }
        writer.name("shortValues").also { commonValuesAdapter.toJson(writer, value.shortValue) }
        writer.name("errors").also { errorsAdapter.toJson(writer, value.errors) }
        writer.endObject()
    }

    /**
     * The first argument, 36, equals the character count of the label string.
     */
    override fun toString(): String =
        ListHashHelper.buildString(36, "GeneratedJsonAdapter(AssetByTypeDto)")
}
