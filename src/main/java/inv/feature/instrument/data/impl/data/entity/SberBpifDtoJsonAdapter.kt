/*
 * Converts SberBpifDto to and from JSON objects with one reused String adapter. fromJson matches
 * keys against three options and skips the rest. It fails on any explicit null or absent field,
 * and toJson emits classcode, ticker and name in that order.
 */
package inv.feature.instrument.data.impl.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import util.ListHashHelper

internal class SberBpifDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SberBpifDto>() {
    /**
     * Matching is exact, so a key spelled "classCode" is treated as unknown and skipped, and
     * decoding then fails because classcode is missing.
     */
    private val options = JsonReader.Options.of("classcode", "ticker", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "classCode")

    override fun fromJson(reader: JsonReader): SberBpifDto {
        var classCode: String? = null
        var ticker: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // The unmatched name must be skipped explicitly, because selectName leaves it
                    // unread.
                    reader.skipValue()
                }

                // Errors name both the property classCode and the JSON key classcode.
                0 -> classCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classCode", "classcode", reader)
                1 -> ticker = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticker", "ticker", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
            }
        }
        reader.endObject()
        // For {"ticker":"X","name":"Y"} the scan succeeds, but construction throws missingProperty
        // for classCode.
        return SberBpifDto(
            classCode = classCode ?: throw Util.missingProperty("classCode", "classcode", reader),
            ticker = ticker ?: throw Util.missingProperty("ticker", "ticker", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    @Suppress("NullableProblems")
    override fun toJson(writer: JsonWriter, value: SberBpifDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("classcode")
        stringAdapter.toJson(writer, value.classCode)
        writer.name("ticker")
        stringAdapter.toJson(writer, value.ticker)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(33, "GeneratedJsonAdapter(SberBpifDto)")
}
