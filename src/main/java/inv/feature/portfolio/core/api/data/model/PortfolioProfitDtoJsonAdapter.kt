package inv.feature.portfolio.core.api.data.model

import util.ListHashHelper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.math.BigDecimal

import pg.l_2
import pg.n_2

import json.c_2

class PortfolioProfitDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PortfolioProfitDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "periodType",
        "relativeProfit",
        "absoluteProfits"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "periodType")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "relativeValue")

    private val absoluteValuesAdapter: JsonAdapter<List<MoneyDto>?> =
        moshi.adapter(n_2.d(List::class.java, MoneyDto::class.java), emptySet(), "absoluteValues")

    /**
     * Only periodType is required. The profit fields stay null when they are absent or explicitly
     * null.
     */
    override fun fromJson(reader: JsonReader): PortfolioProfitDto {
        reader.b()
        var periodType: String? = null
        var relativeValue: BigDecimal? = null
        var absoluteValues: List<MoneyDto>? = null

        while (reader.hasNext()) {
            // Branch indices 0, 1 and 2 follow the order in options. A repeated key overwrites the
            // earlier one.
            when (reader.A(options)) {
                -1 -> { reader.C(); reader.j() }
                0 -> periodType = stringAdapter.fromJson(reader) ?: throw c_2.n("periodType", "periodType", reader)
                // No null check here, since relativeValue is allowed to be missing.
                1 -> relativeValue = bigDecimalAdapter.fromJson(reader)
                2 -> absoluteValues = absoluteValuesAdapter.fromJson(reader)
            }
        }
        reader.d()

        // A missing periodType fails even when both profit fields are present.
        if (periodType == null) throw c_2.h("periodType", "periodType", reader)

        return PortfolioProfitDto(
            periodType = periodType,
            relativeValue = relativeValue,
            absoluteValues = absoluteValues,
        )
    }

    /**
     * The profit fields are handed to their adapters even when null, with the same key order as
     * options.
     */
    override fun toJson(writer: l_2, value: PortfolioProfitDto?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.c()
        writer.u("periodType"); stringAdapter.toJson(writer, value.periodType)
        writer.u("relativeProfit"); bigDecimalAdapter.toJson(writer, value.relativeValue)
        writer.u("absoluteProfits"); absoluteValuesAdapter.toJson(writer, value.absoluteValues)
        writer.r()
    }

    /**
     * The number 40 is the length of the text that follows it.
     */
    override fun toString(): String = ListHashHelper.ofLength(40, "GeneratedJsonAdapter(PortfolioProfitDto)")
}
