/*
 * Reads and writes Participation objects as JSON for Moshi. fromJson matches the two known keys
 * through a prebuilt options table, skips unknown keys, and tracks which properties it saw in a
 * bit mask. When both were seen, it calls the constructor directly. Otherwise it looks up Kotlin's
 * synthetic defaults constructor once by reflection, caches it in a volatile field, and passes the
 * mask so that absent properties take their declared defaults. toJson writes both fields in a
 * fixed order and rejects a null object.
 */
package inv.network.entity.portfolio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ParticipationJsonAdapter(moshi: Moshi) : JsonAdapter<Participation>() {

    /**
     * The index order here fixes what selectName returns: 0 for currencyCode, 1 for price.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currencyCode", "price")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "currencyCode")

    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java, emptySet(), "price")

    /**
     * If two threads race here, both only repeat the lookup, because each stores the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Participation>? = null

    override fun fromJson(reader: JsonReader): Participation {
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()

        var currencyCode: String? = null
        var price: BigDecimal? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    currencyCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    price = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
            }
        }
        reader.endObject()
        // -4 means bits 0 and 1 were both cleared, since -1 and ~1 and ~2 gives -4. If only price
        // arrived, mask0 is -3, and the still-set bit 0 tells the defaults constructor to use
        // currencyCode's default.
        if (mask0 == -4) {
            return Participation(
                currencyCode = currencyCode,
                price = price
            )
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = Participation::class.java.getDeclaredConstructor(
                    String::class.java,
                    BigDecimal::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            // The trailing null fills the DefaultConstructorMarker parameter.
            return localConstructor.newInstance(
                currencyCode,
                price,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Participation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        val valueLocal = value

        writer.beginObject()
        writer.name("currencyCode")
        nullableStringAdapter.toJson(writer, valueLocal.currencyCode)

        writer.name("price")
        nullableBigDecimalAdapter.toJson(writer, valueLocal.price)

        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(Participation)")
    }
}
