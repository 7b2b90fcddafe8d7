package inv.feature.portfolio.core.api.data.model

import util.ListHashHelper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.math.BigDecimal

import pg.l_2

import json.c_2

class MoneyDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MoneyDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("value", "currency")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "value")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "currencyCode")

    /**
     * Branch indices follow the order of names in options, so reordering that list means
     * reordering these branches. A repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): MoneyDto {
        reader.b()

        var valueUnderscore_: BigDecimal? = null
        var currencyCode: String? = null

        while (reader.hasNext()) {
            // The key -1 covers names outside options, and it never sets a field.
            when (reader.A(options)) {
                -1 -> {
                    reader.C()
                    reader.j()
                }
                0 -> {
                    // An explicit JSON null for value fails right here, not after the loop.
                    valueUnderscore_ = bigDecimalAdapter.fromJson(reader)
                    if (valueUnderscore_ == null) {
                        throw c_2.n("value__", "value", reader)
                    }
                }
                1 -> {
                    currencyCode = stringAdapter.fromJson(reader)
                    if (currencyCode == null) {
                        throw c_2.n("currencyCode", "currency", reader)
                    }
                }
            }
        }

        reader.d()

        // A key that never appeared leaves its variable null, so it is rejected here.
        if (valueUnderscore_ == null) {
            throw c_2.h("value__", "value", reader)
        }
        if (currencyCode == null) {
            throw c_2.h("currencyCode", "currency", reader)
        }

        return MoneyDto(valueUnderscore_, currencyCode)
    }

    override fun toJson(writer: l_2, value: MoneyDto?) {
        // Null is refused, so nullable values need the wrapper named in the message.
        val v = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.c()

        writer.u("value")
        bigDecimalAdapter.toJson(writer, v.value)

        writer.u("currency")
        stringAdapter.toJson(writer, v.currencyCode)

        writer.r()
    }

    /**
     * The number 30 is the length of the text that follows it.
     */
    override fun toString(): String =
        ListHashHelper.ofLength(30, "GeneratedJsonAdapter(MoneyDto)")
}
