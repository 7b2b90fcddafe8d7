/*
 * Converts AssetByIndustryDto to and from JSON without reflection. fromJson reads keys in any
 * order and dispatches each recognised one, by its index in options, to a delegate adapter. Other
 * keys are skipped, and after the object closes it insists that industry and industryName were
 * present. toJson emits all ten keys in a fixed order through the same delegates. Delegates are
 * created once per adapter instance and reused for every object decoded.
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

internal class AssetByIndustryDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AssetByIndustryDto>() {

    /**
     * The order of these ten names defines the indices 0 to 9 matched in fromJson; inserting a
     * name shifts every later branch.
     */
    private val options = JsonReader.Options.of(
        "industry", "industryName",
        "part", "longPart", "shortPart",
        "values", "profits", "longValues", "shortValues",
        "errors",
    )

    /**
     * Shared by industry and industryName; the name passed only labels the field in error
     * messages.
     */
    private val stringAdapter    = moshi.adapter<String>(String::class.java,     emptySet(), "industry")
    private val bigDecimalAdapter = moshi.adapter<BigDecimal>(BigDecimal::class.java, emptySet(), "part")
    /**
     * Reused for values, longValues and shortValues, since all three hold lists of
     * AssetCommonValueDto.
     */
    private val groupValueAdapter = moshi.adapter<List<AssetCommonValueDto>>(
        Types.newParameterizedType(List::class.java, AssetCommonValueDto::class.java),
        emptySet(), "groupValue",
    )
    private val profitsAdapter = moshi.adapter<List<AssetProfitDto>>(
        Types.newParameterizedType(List::class.java, AssetProfitDto::class.java),
        emptySet(), "profits",
    )
    private val errorsAdapter = moshi.adapter<List<AssetErrorDto>>(
        Types.newParameterizedType(List::class.java, AssetErrorDto::class.java),
        emptySet(), "errors",
    )

    override fun fromJson(reader: JsonReader): AssetByIndustryDto {
        // Locals start null so that, after the loop, a still-null required field means its key
        // never appeared.
        var industry:        String?                = null
        var industryName:    String?                = null
        var part:            BigDecimal?            = null
        var longPart:        BigDecimal?            = null
        var shortPart:       BigDecimal?            = null
        var groupValue:      List<AssetCommonValueDto>? = null
        var profits:         List<AssetProfitDto>?  = null
        var longValue:       List<AssetCommonValueDto>? = null
        var shortValue:      List<AssetCommonValueDto>? = null
        var errors:          List<AssetErrorDto>?   = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key outside options; that branch drops both the name and
            // its value. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                // A JSON null for a required string throws unexpectedNull immediately; an absent
                // key is caught later by missingProperty.
                0 -> industry     = stringAdapter.fromJson(reader)     ?: throw Util.unexpectedNull("industry",     "industry",     reader)
                1 -> industryName = stringAdapter.fromJson(reader)     ?: throw Util.unexpectedNull("industryName", "industryName", reader)
                // The three BigDecimal shares keep a JSON null or an absent key as null without
                // error.
                2 -> part         = bigDecimalAdapter.fromJson(reader)
                3 -> longPart     = bigDecimalAdapter.fromJson(reader)
                4 -> shortPart    = bigDecimalAdapter.fromJson(reader)
                5 -> groupValue   = groupValueAdapter.fromJson(reader)
                6 -> profits      = profitsAdapter.fromJson(reader)
                7 -> longValue    = groupValueAdapter.fromJson(reader)
                8 -> shortValue   = groupValueAdapter.fromJson(reader)
                9 -> errors       = errorsAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        // endObject follows the loop so the object is fully consumed before the required fields
        // are checked.
        reader.endObject()

        return AssetByIndustryDto(
            industry     = industry     ?: throw Util.missingProperty("industry",     "industry",     reader),
            industryName = industryName ?: throw Util.missingProperty("industryName", "industryName", reader),
            part         = part,
            longPart     = longPart,
            shortPart    = shortPart,
            groupValue   = groupValue,
            profits      = profits,
            longValue    = longValue,
            shortValue   = shortValue,
            errors       = errors,
        )
    }

    override fun toJson(writer: JsonWriter, value: AssetByIndustryDto?) {
        // Writing a null DTO is refused; callers that need null output must wrap the adapter with
        // nullSafe.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("industry");     stringAdapter.toJson(writer, value.industry)
        writer.name("industryName"); stringAdapter.toJson(writer, value.industryName)
        writer.name("part");         bigDecimalAdapter.toJson(writer, value.part)
        writer.name("longPart");     bigDecimalAdapter.toJson(writer, value.longPart)
        writer.name("shortPart");    bigDecimalAdapter.toJson(writer, value.shortPart)
        writer.name("values");       groupValueAdapter.toJson(writer, value.groupValue)
        writer.name("profits");      profitsAdapter.toJson(writer, value.profits)
        writer.name("longValues");   groupValueAdapter.toJson(writer, value.longValue)
        writer.name("shortValues");  groupValueAdapter.toJson(writer, value.shortValue)
        writer.name("errors");       errorsAdapter.toJson(writer, value.errors)
        writer.endObject()
    }

    /**
     * The number 40 equals the length of the label string.
     */
    override fun toString(): String = ListHashHelper.buildString(40, "GeneratedJsonAdapter(AssetByIndustryDto)")
}
