/*
 * Converts Ca to and from a JSON object with currencyCode and price keys. fromJson records in a
 * bit mask which keys it has seen. When both keys appear it calls the normal constructor.
 * Otherwise it calls the constructor Kotlin provides for default arguments, found once by
 * reflection and then cached, so missing keys get their declared defaults. toJson writes both
 * keys, passing null values through.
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

class CaJsonAdapter(moshi: Moshi) : JsonAdapter<Ca>() {
    /**
     * Volatile so a constructor looked up on one thread is visible to the others, and a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Ca>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("currencyCode", "price")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "currencyCode")
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
        emptySet(), "price")

    override fun fromJson(reader: JsonReader): Ca {
        return reader.run {
            var currencyCode: String? = null
            var price: BigDecimal? = null
            // one bit per property, cleared once the property has been read
            var mask = -1
            beginObject()
            // A repeated key overwrites the earlier value, and clearing its bit again leaves mask
            // unchanged.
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
            // Starting from -1 (all ones), clearing bits 0 and 1 leaves binary ...11111100, which
            // is -4, so only an object with both keys takes this branch.
            if (mask == -4) {
                Ca(currencyCode = currencyCode,price = price)
            } else {
                // missing properties take their defaults through the synthetic defaults constructor
                val constructor = constructorRef ?: Ca::class.java.getDeclaredConstructor(String::class.java,
                    BigDecimal::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
                // Bits still set in mask tell the constructor which parameters to replace with
                // defaults, and the trailing null fills its marker parameter.
                constructor.newInstance(currencyCode, price, mask, null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: Ca?) {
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

    override fun toString(): String = ListHashHelper.buildString(24, "GeneratedJsonAdapter(Ca)")
}
