/*
 * Converts Cancellation to and from a JSON object with currencyCode and price keys, ignoring
 * unknown keys. While reading, fromJson clears one mask bit per key seen. A fully cleared pair of
 * bits leads to a direct constructor call. Any key left unseen routes through the reflective
 * defaults constructor, which is cached in constructorRef after its first lookup. Writing always
 * emits both names in the same order.
 */
package inv.network.entity.portfolio

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class CancellationJsonAdapter(moshi: Moshi) : JsonAdapter<Cancellation>() {
    @Volatile
    private var constructorRef: Constructor<Cancellation>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("currencyCode", "price")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "currencyCode")
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
        emptySet(), "price")

    override fun fromJson(reader: JsonReader): Cancellation {
        return reader.run {
            var currencyCode: String? = null
            var price: BigDecimal? = null
            // one bit per property, cleared once the property has been read
            var mask = -1
            beginObject()
            // If a key occurs twice, the later value wins, and its bit is already cleared, so mask
            // is unaffected.
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        currencyCode = nullableStringAdapter.fromJson(reader)
                        mask = mask and 1.inv()
                    }
                    1 -> {
                        price = nullableBigDecimalAdapter.fromJson(reader)
                        mask = mask and 2.inv()
                    }
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // Example: if only currencyCode arrives, mask becomes -1 and not 1, which is -2
            // (...11111110). Bit 1 is still set, so the reflective path runs and price gets its
            // default.
            if (mask == -4) {
                Cancellation(currencyCode = currencyCode,price = price)
            } else {
                // missing properties take their defaults through the synthetic defaults constructor
                val constructor = constructorRef ?: Cancellation::class.java.getDeclaredConstructor(
                    String::class.java, BigDecimal::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
                // The mask argument marks the parameters to default, and null occupies the marker
                // slot the constructor signature requires.
                constructor.newInstance(currencyCode, price, mask, null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: Cancellation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("currencyCode")
            nullableStringAdapter.toJson(writer, value_.currencyCode)
            name("price")
            nullableBigDecimalAdapter.toJson(writer, value_.price)
            endObject()
        }
    }

    override fun toString(): String = ListHashHelper.buildString(34, "GeneratedJsonAdapter(Cancellation)")
}
