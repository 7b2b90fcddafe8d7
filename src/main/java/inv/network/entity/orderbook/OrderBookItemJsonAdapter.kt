/*
 * Reads and writes OrderBookItem as a JSON object with price, quantity and yield keys, handing
 * each value to an adapter obtained from Moshi. fromJson walks the object's names once, matches
 * them against a fixed options table and drops unknown keys. Price and quantity must be present
 * and non-null, while yield may be missing or null. toJson writes all three keys in a fixed order.
 */
package inv.network.entity.orderbook

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class OrderBookItemJsonAdapter(moshi: Moshi) : JsonAdapter<OrderBookItem>() {
    /**
     * The index order here (0 price, 1 quantity, 2 yield) is what the when branches in fromJson
     * depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("price", "quantity", "yield")
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java, emptySet(),
        "price")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(),
        "quantity")
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
        emptySet(), "yield")

    override fun fromJson(reader: JsonReader): OrderBookItem {
        return reader.run {
            var price: BigDecimal? = null
            var quantity: Long? = null
            var `yield`: BigDecimal? = null
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        price = bigDecimalAdapter.fromJson(reader)
                        // An explicit JSON null for a required field fails at once, naming the
                        // field and the reader's path.
                        if (price == null) {
                            throw Util.unexpectedNull("price", "price", reader)
                        }
                    }
                    1 -> {
                        quantity = longAdapter.fromJson(reader)
                        if (quantity == null) {
                            throw Util.unexpectedNull("quantity", "quantity", reader)
                        }
                    }
                    2 -> `yield` = nullableBigDecimalAdapter.fromJson(reader)
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // A required key that never appeared fails here with missingProperty, which is
            // distinct from the explicit-null error above.
            OrderBookItem(
                price = price ?: throw Util.missingProperty("price", "price", reader),
                quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
                `yield` = `yield`
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: OrderBookItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("price")
            bigDecimalAdapter.toJson(writer, value_.price)
            name("quantity")
            longAdapter.toJson(writer, value_.quantity)
            // The yield key is written even when its value is null, and the writer's null settings
            // decide whether it appears in the output.
            name("yield")
            nullableBigDecimalAdapter.toJson(writer, value_.`yield`)
            endObject()
        }
    }

    override fun toString(): String = ListHashHelper.buildString(35, "GeneratedJsonAdapter(OrderBookItem)")
}
