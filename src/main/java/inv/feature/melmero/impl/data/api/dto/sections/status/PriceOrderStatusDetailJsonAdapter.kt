package inv.feature.melmero.impl.data.api.dto.sections.status

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import pg.l_2
import json.JsonUtil

class PriceOrderStatusDetailJsonAdapter(moshi: Moshi) :
    JsonAdapter<PriceOrderStatusDetail>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title", "amount", "currency")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * Moshi has no built-in BigDecimal adapter, so the Moshi passed in must provide one or this
     * line throws.
     */
    private val amountAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "amount")

    /**
     * All three fields are required; for example {"title":"Limit","amount":1.25} fails on the
     * missing currency.
     */
    override fun fromJson(reader: JsonReader): PriceOrderStatusDetail {
        reader.beginObject()

        var title: String? = null
        var amount: BigDecimal? = null
        var currency: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw JsonUtil.n(
                    "title", "title", reader)
                1 -> amount = amountAdapter.fromJson(reader) ?: throw JsonUtil.n(
                    "amount", "amount", reader)
                // Currency is taken as any string; its format is not checked here.
                2 -> currency = stringAdapter.fromJson(reader) ?: throw JsonUtil.n(
                    "currency", "currency", reader)
                -1 -> {
                    // Unknown keys, including "type", are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return PriceOrderStatusDetail(
            title = title ?: throw JsonUtil.h("title", "title", reader),
            amount = amount ?: throw JsonUtil.h("amount", "amount", reader),
            currency = currency ?: throw JsonUtil.h("currency", "currency", reader)
        )
    }

    /**
     * A null value throws; callers must use nullSafe to write null.
     */
    override fun toJson(writer: l_2, value: PriceOrderStatusDetail?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.c()

        writer.u("title")
        stringAdapter.toJson(writer, value.title)

        writer.u("amount")
        amountAdapter.toJson(writer, value.amount)

        writer.u("currency")
        stringAdapter.toJson(writer, value.currency)

        writer.r()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PriceOrderStatusDetail)"
}
