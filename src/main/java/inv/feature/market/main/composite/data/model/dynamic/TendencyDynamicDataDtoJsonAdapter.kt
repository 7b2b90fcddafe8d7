/*
 * Converts TendencyDynamicDataDto to and from a JSON object with two required integer keys, trend
 * and percent, through Moshi. One Int adapter, fetched once at construction, serves both keys.
 * fromJson gathers values into nullable locals while keys arrive in any order, and builds the DTO
 * only after the object closes; toJson always writes trend, then percent.
 */
package inv.feature.market.main.composite.data.model.dynamic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.io.IOException
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class TendencyDynamicDataDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TendencyDynamicDataDto?>() {
    private val options: JsonReader.Options = JsonReader.Options.of("trend", "percent")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "trend")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): TendencyDynamicDataDto {
        var trend: Int? = null
        var percent: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, so 0 is trend and 1 is percent. Any
            // other key gives -1 and is skipped with its value, so {"trend":1,"percent":5,"x":[]}
            // yields trend 1 and percent 5.
            val result = reader.selectName(options)
            when {
                result == -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                result == 0 -> {
                    trend = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trend", "trend", reader)
                }
                result == 1 -> {
                    percent = (intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("percent", "percent", reader))
                }
            }
        }
        reader.endObject()
        // Presence is checked only after endObject, and trend is checked first, so an object
        // lacking both keys reports trend as missing.
        return TendencyDynamicDataDto(
            trend = trend ?: throw Util.missingProperty("trend", "trend", reader),
            percent = percent ?: throw Util.missingProperty("percent", "percent", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, data: TendencyDynamicDataDto?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("trend")
        intAdapter.toJson(writer, data.trend)
        writer.name("percent")
        intAdapter.toJson(writer, data.percent)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(")
        append("TendencyDynamicDataDto")
        append(')')
    }
}
