package inv.feature.portfolio.main.composite.impl.data.model.assetSection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

public class AssetSecuritiesValueDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<AssetSecuritiesValueDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "currency", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
            emptySet(), "value")

    public override fun fromJson(reader: JsonReader): AssetSecuritiesValueDto {
        var type: String? = null
        var currency: String? = null
        var value: BigDecimal? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                            reader)

                1 ->
                    currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
                            "currency", reader)

                2 -> value = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                        "value", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AssetSecuritiesValueDto(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
                value = value ?: throw Util.missingProperty("value__", "value", reader)
                )
    }

    public override fun toJson(writer: JsonWriter, value_: AssetSecuritiesValueDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("value")
        bigDecimalAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("AssetSecuritiesValueDto").append(')')
    }
}
