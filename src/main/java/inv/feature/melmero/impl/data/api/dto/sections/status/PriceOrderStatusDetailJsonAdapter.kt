/*
 * Reads and writes PriceOrderStatusDetail as an object with required title, amount and currency.
 * Both strings go through one shared adapter, while amount goes through a BigDecimal adapter taken
 * from the Moshi instance. As with the plain detail adapter, the PRICE tag is set by the
 * constructor and is not read from JSON.
 */
package inv.feature.melmero.impl.data.api.dto.sections.status

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class PriceOrderStatusDetailJsonAdapter(moshi: Moshi) :
    JsonAdapter<PriceOrderStatusDetail>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title", "amount", "currency")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * Whatever BigDecimal adapter this Moshi instance supplies decides the JSON form in which
     * amount is accepted and written.
     */
    private val amountAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "amount")

    override fun fromJson(reader: JsonReader): PriceOrderStatusDetail {
        reader.beginObject()

        var title: String? = null
        var amount: BigDecimal? = null
        var currency: String? = null

        // Keys may arrive in any order. Each branch only stores its value, and the completeness
        // check waits until after the loop.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title", "title", reader)
                1 -> amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "amount", "amount", reader)
                2 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "currency", "currency", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // For example, an object with title and amount but no currency passes the loop and fails
        // here on currency.
        return PriceOrderStatusDetail(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PriceOrderStatusDetail?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("amount")
        amountAdapter.toJson(writer, value.amount)

        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PriceOrderStatusDetail)"
}
