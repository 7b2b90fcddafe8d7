package inv.feature.portfolio.core.impl.data.model.position

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import com.squareup.moshi.JsonWriter

internal class PositionsResponseDto_PositionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PositionsResponseDto.PositionDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mode", "timeUpdated", "count",
        "section", "classCode", "state", "type", "value", "account", "key", "currency", "avgPosPrice")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(), 
            "mode"
        )
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "count")

    override fun fromJson(reader: JsonReader): PositionsResponseDto.PositionDto {
        var mode: String? = null
         var timeUpdated: String? = null
         var count: BigDecimal? = null
         var section: String? = null
         var classCode: String? = null
         var state: String? = null
         var type: String? = null
         var value: BigDecimal? = null
         var account: String? = null
         var key: String? = null
         var currency: String? = null
         var avgPosPrice: BigDecimal? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> mode = stringAdapter.fromJson(reader)
                1 -> timeUpdated = stringAdapter.fromJson(reader)
                2 -> count = bigDecimalAdapter.fromJson(reader)
                3 -> section = stringAdapter.fromJson(reader)
                4 -> classCode = stringAdapter.fromJson(reader)
                5 -> state = stringAdapter.fromJson(reader)
                6 -> type = stringAdapter.fromJson(reader)
                7 -> value = bigDecimalAdapter.fromJson(reader)
                8 -> account = stringAdapter.fromJson(reader)
                9 -> key = stringAdapter.fromJson(reader)
                10 -> currency = stringAdapter.fromJson(reader)
                11 -> avgPosPrice = bigDecimalAdapter.fromJson(reader)
                -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        return PositionsResponseDto.PositionDto(
            mode = mode,
            timeUpdated = timeUpdated,
            count = count,
            section = section,
            classCode = classCode,
            state = state,
            type = type,
            value = value,
            account = account,
            key = key,
            currency = currency,
            avgPosPrice = avgPosPrice
        )
    }

    override fun toJson(writer: JsonWriter, value_: PositionsResponseDto.PositionDto?) {
        if(value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        
        writer.beginObject()
        writer.name("mode")
        stringAdapter.toJson(writer, value_.mode)
        writer.name("timeUpdated")
        stringAdapter.toJson(writer, value_.timeUpdated)
        writer.name("count")
        bigDecimalAdapter.toJson(writer, value_.count)
        writer.name("section")
        stringAdapter.toJson(writer, value_.section)
        writer.name("classCode")
        stringAdapter.toJson(writer, value_.classCode)
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("value")
        bigDecimalAdapter.toJson(writer, value_.value)
        writer.name("account")
        stringAdapter.toJson(writer, value_.account)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("avgPosPrice")
        bigDecimalAdapter.toJson(writer, value_.avgPosPrice)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(PositionsResponseDto.PositionDto)"
}
