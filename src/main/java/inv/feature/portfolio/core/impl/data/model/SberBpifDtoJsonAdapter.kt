package inv.feature.portfolio.core.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class SberBpifDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SberBpifDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("classcode", "ticker", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "classCode"
    )

    override fun fromJson(reader: JsonReader): SberBpifDto {
        var classCode: String? = null
        var ticker: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> classCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull("classCode", "classcode", reader)
                1 -> ticker = stringAdapter.fromJson(reader) ?: throw unexpectedNull("ticker", "ticker", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        return SberBpifDto(
            classCode = classCode ?: throw missingProperty("classCode", "classcode", reader),
            ticker = ticker ?: throw missingProperty("ticker", "ticker", reader),
            name = name ?: throw missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SberBpifDto?) {
        if(value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        
        writer.beginObject()
        writer.name("classcode")
        stringAdapter.toJson(writer, value_.classCode)
        writer.name("ticker")
        stringAdapter.toJson(writer, value_.ticker)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SberBpifDto)"
}
