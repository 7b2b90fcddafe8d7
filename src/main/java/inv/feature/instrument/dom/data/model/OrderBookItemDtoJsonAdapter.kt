/*
 * Reads and writes OrderBookItemDto as a JSON object. fromJson walks the keys through the options
 * table and stores each value in a nullable local. Unknown keys are skipped, and price and
 * quantity are checked only after endObject. An explicit null for price or quantity throws at
 * once, while yield accepts both null and absence. toJson always writes price, quantity and yield
 * in that order.
 */
package inv.feature.instrument.dom.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class OrderBookItemDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderBookItemDto>() {

    /**
     * The index of each name is the when branch in fromJson: 0 price, 1 quantity, 2 yield.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "price",
        "quantity",
        "yield"
    )


    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(
        BigDecimal::class.java,
        emptySet(), "price"
    )

    /**
     * In Kotlin, Long::class.java is the primitive long class; Moshi's nextLong rejects a value it
     * cannot represent exactly as a long, so a quantity of 12.5 fails instead of being truncated.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(), "quantity"
    )

    /**
     * This looks up the same BigDecimal type as price; the nullable declared type is what lets
     * fromJson keep a null yield instead of throwing.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(
        BigDecimal::class.java,
        emptySet(), "yield"
    )

    override fun fromJson(reader: JsonReader): OrderBookItemDto {
        var price: BigDecimal? = null
        var quantity: Long? = null
        var yield: BigDecimal? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> price = bigDecimalAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "price",
                        "price",
                        reader
                    )
                // A JSON null quantity throws here, so the value passed to the constructor is
                // never a defaulted zero.
                1 -> quantity = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "quantity",
                        "quantity",
                        reader
                    )
                2 -> yield = nullableBigDecimalAdapter.fromJson(reader)
                -1 -> {
                    // The name is still unread after a -1 match, so it must be skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a required key never appeared, missingProperty names it after the whole object has
        // been consumed.
        return OrderBookItemDto(
            price = price ?: throw Util.missingProperty(
                "price",
                "price",
                reader
            ),
            quantity = quantity ?: throw Util.missingProperty(
                "quantity",
                "quantity",
                reader
            ),
            yield = yield
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderBookItemDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("price")
        bigDecimalAdapter.toJson(writer, value.price)
        writer.name("quantity")
        longAdapter.toJson(writer, value.quantity)
        writer.name("yield")
        // A null yield is passed to the adapter rather than leaving the key out, so the output
        // always has all three keys.
        nullableBigDecimalAdapter.toJson(writer, value.yield)
        writer.endObject()
    }

    override fun toString(): String {
        // 38 = 21 for "GeneratedJsonAdapter(" + 16 for "OrderBookItemDto" + 1 for ")".
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("OrderBookItemDto").append(')')
        }
    }
}
