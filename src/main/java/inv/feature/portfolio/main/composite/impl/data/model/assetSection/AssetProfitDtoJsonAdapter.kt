package inv.feature.portfolio.main.composite.impl.data.model.assetSection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter

public class AssetProfitDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<AssetProfitDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("periodType", "relativeProfit",
            "absoluteProfits")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "periodType")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
            emptySet(), "relativeProfit")

    private val absoluteProfitsAdapter: JsonAdapter<List<AssetCommonValueDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AssetCommonValueDto::class.java),
            emptySet(), "absoluteProfit")

    public override fun fromJson(reader: JsonReader): AssetProfitDto {
        var periodType: String? = null
        var relativeProfit: BigDecimal? = null
        var absoluteProfits: List<AssetCommonValueDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    periodType = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("periodType", "periodType", reader)

                1 -> relativeProfit = bigDecimalAdapter.fromJson(reader)
                2 -> absoluteProfits = absoluteProfitsAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AssetProfitDto(
                periodType = periodType ?: throw Util.missingProperty("periodType", "periodType", reader),
                relativeProfit = relativeProfit,
                absoluteProfit = absoluteProfits,
                )
    }

    public override fun toJson(writer: JsonWriter, value_: AssetProfitDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("periodType")
        stringAdapter.toJson(writer, value_.periodType)
        writer.name("relativeProfit")
        bigDecimalAdapter.toJson(writer, value_.relativeProfit)
        writer.name("absoluteProfits")
        absoluteProfitsAdapter.toJson(writer, value_.absoluteProfit)
        writer.endObject()
    }

    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("AssetProfitDto").append(')')
    }
}
