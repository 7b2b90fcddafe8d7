/*
 * Converts between MoneyDto and a JSON object with the keys value and currency, handing each field
 * to an adapter taken from the given Moshi instance. Reading matches each key to an index in the
 * options table, skips unknown keys and rejects a null or missing field. Writing emits both keys
 * in a fixed order and rejects a null DTO.
 */
package inv.feature.portfolio.core.api.data.model

import util.ListHashHelper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.math.BigDecimal

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class MoneyDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MoneyDto>() {

    /**
     * selectName returns a position in this list, so 0 is value and 1 is currency; changing the
     * order here means changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value", "currency")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "value")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "currencyCode")

    override fun fromJson(reader: JsonReader): MoneyDto {
        reader.beginObject()

        // Both start null so the check after the loop can tell which key never appeared.
        var valueUnderscore_: BigDecimal? = null
        var currencyCode: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, both the name and its value are skipped, which leaves
                    // the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    valueUnderscore_ = bigDecimalAdapter.fromJson(reader)
                    if (valueUnderscore_ == null) {
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                }
                1 -> {
                    currencyCode = stringAdapter.fromJson(reader)
                    if (currencyCode == null) {
                        throw Util.unexpectedNull("currencyCode", "currency", reader)
                    }
                }
            }
        }

        reader.endObject()

        // For example, {"currency":"EUR"} gets through the loop but fails here because value never
        // appeared.
        if (valueUnderscore_ == null) {
            throw Util.missingProperty("value__", "value", reader)
        }
        if (currencyCode == null) {
            throw Util.missingProperty("currencyCode", "currency", reader)
        }

        return MoneyDto(valueUnderscore_, currencyCode)
    }

    override fun toJson(writer: JsonWriter, value: MoneyDto?) {
        // To write a null MoneyDto, the caller has to wrap this adapter with nullSafe().
        val v = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        writer.name("value")
        bigDecimalAdapter.toJson(writer, v.value)

        writer.name("currency")
        stringAdapter.toJson(writer, v.currencyCode)

        writer.endObject()
    }

    override fun toString(): String =
        ListHashHelper.buildString(30, "GeneratedJsonAdapter(MoneyDto)")
}
