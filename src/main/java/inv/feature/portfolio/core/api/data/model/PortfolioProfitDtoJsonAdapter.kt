/*
 * Converts between PortfolioProfitDto and a JSON object keyed periodType, relativeProfit and
 * absoluteProfits. periodType is the only required field: a null or missing value throws. The
 * other two are read without null checks and stay null when their keys are absent. The absolute
 * profits go through a Moshi adapter for List<MoneyDto>, which gets its element adapter from the
 * same Moshi instance.
 */
package inv.feature.portfolio.core.api.data.model

import util.ListHashHelper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.math.BigDecimal

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class PortfolioProfitDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PortfolioProfitDto>() {

    /**
     * Index order here matches the when branches: 0 is periodType, 1 is relativeProfit and 2 is
     * absoluteProfits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "periodType",
        "relativeProfit",
        "absoluteProfits"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "periodType")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "relativeValue")

    /**
     * newParameterizedType builds the List<MoneyDto> type, so Moshi supplies a list adapter that
     * knows its element type.
     */
    private val absoluteValuesAdapter: JsonAdapter<List<MoneyDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MoneyDto::class.java), emptySet(), "absoluteValues")

    override fun fromJson(reader: JsonReader): PortfolioProfitDto {
        reader.beginObject()
        var periodType: String? = null
        var relativeValue: BigDecimal? = null
        var absoluteValues: List<MoneyDto>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> periodType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("periodType", "periodType", reader)
                // Unlike periodType, no null check is made here, so whatever the adapter returns
                // is accepted, null included.
                1 -> relativeValue = bigDecimalAdapter.fromJson(reader)
                2 -> absoluteValues = absoluteValuesAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // For example, {"relativeProfit":1.5} reads fine but fails here because periodType is
        // missing.
        if (periodType == null) throw Util.missingProperty("periodType", "periodType", reader)

        return PortfolioProfitDto(
            periodType = periodType,
            relativeValue = relativeValue,
            absoluteValues = absoluteValues,
        )
    }

    override fun toJson(writer: JsonWriter, value: PortfolioProfitDto?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("periodType"); stringAdapter.toJson(writer, value.periodType)
        // All three keys are always written, including the two nullable ones.
        writer.name("relativeProfit"); bigDecimalAdapter.toJson(writer, value.relativeValue)
        writer.name("absoluteProfits"); absoluteValuesAdapter.toJson(writer, value.absoluteValues)
        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(40, "GeneratedJsonAdapter(PortfolioProfitDto)")
}
