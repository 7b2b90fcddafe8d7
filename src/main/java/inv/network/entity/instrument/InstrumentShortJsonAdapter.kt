/*
 * Reads and writes InstrumentShort as a JSON object with the keys classcode, exchange and ticker.
 * fromJson collects the values and notes in a bitmask which keys appeared. If every key was
 * present, it builds the object directly; otherwise it calls Kotlin's defaults constructor, looked
 * up by reflection once and kept in constructorRef. toJson emits all three fields in declaration
 * order.
 */
package inv.network.entity.instrument

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InstrumentShortJsonAdapter(moshi: Moshi) : JsonAdapter<InstrumentShort>() {
    /**
     * The position of each name here is the index selectName returns, which the when branches and
     * the mask bits below rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("classcode", "exchange", "ticker")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "classcode")

    @Volatile
    private var constructorRef: Constructor<InstrumentShort>? = null

    override fun fromJson(reader: JsonReader): InstrumentShort {
        reader.beginObject()

        var classcode: String? = null
        var exchange: String? = null
        var ticker: String? = null
        // Every bit starts set, and reading a property clears bit 0, 1 or 2. A full object ends at
        // 0xfffffff8, which is -8; an object with only ticker ends at -5, so classcode and
        // exchange fall back to empty strings.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is an error for each field, but an absent key is not; a
                    // duplicate key keeps the last value.
                    classcode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "classcode",
                        "classcode",
                        reader
                    )
                    mask = mask and 1.inv()
                }
                1 -> {
                    exchange = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "exchange",
                        "exchange",
                        reader
                    )
                    mask = mask and 2.inv()
                }
                2 -> {
                    ticker = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ticker",
                        "ticker",
                        reader
                    )
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // All three property bits cleared: every field was read, so no defaults are needed
        if (mask == 0xfffffff8.toInt()) {
            return InstrumentShort(
                classcode = classcode!!,
                exchange = exchange!!,
                ticker = ticker!!
            )
        }
        // Mask bits that are still set tell this constructor which of the passed nulls to replace
        // with the empty-string defaults.
        val localConstructor = constructorRef ?: InstrumentShort::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The final null fills the marker parameter of the defaults constructor.
        return localConstructor.newInstance(
            classcode,
            exchange,
            ticker,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: InstrumentShort?) {
        // This adapter rejects null; wrapping it with nullSafe() is what lets nullable values be
        // written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("classcode")
        stringAdapter.toJson(writer, value.classcode)
        writer.name("exchange")
        stringAdapter.toJson(writer, value.exchange)
        writer.name("ticker")
        stringAdapter.toJson(writer, value.ticker)
        writer.endObject()
    }

    /**
     * The capacity of 37 matches the length of the label built below.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("InstrumentShort").append(')')
    }
}
