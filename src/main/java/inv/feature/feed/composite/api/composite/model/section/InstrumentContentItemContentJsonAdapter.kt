/*
 * Converts InstrumentContentItemContent to and from a JSON object whose only known key,
 * instruments, holds a list read by the Instruments list adapter. fromJson records in a bit mask
 * whether that key was seen. If it was seen, fromJson calls the primary constructor directly.
 * Otherwise it calls Kotlin's synthetic defaults constructor through reflection, so the emptyList
 * default applies. toJson always writes the instruments key.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InstrumentContentItemContentJsonAdapter(moshi: Moshi) :
    JsonAdapter<InstrumentContentItemContent>() {

    private val options: JsonReader.Options = JsonReader.Options.of("instruments")

    private val instrumentsAdapter: JsonAdapter<List<Instruments>> = moshi
        .adapter(
            Types.newParameterizedType(
                List::class.java,
                Instruments::class.java
            ), emptySet(), "instruments"
        )

    @Volatile
    private var constructorRef: Constructor<InstrumentContentItemContent>? = null

    override fun fromJson(reader: JsonReader): InstrumentContentItemContent {
        var instruments: List<Instruments>? = null
        // Bit 0 stands for the defaulted instruments parameter, and a set bit tells the synthetic
        // constructor to use the default, so -1 means use defaults until the key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    instruments = instrumentsAdapter.fromJson(reader)
                    if (instruments == null) {
                        throw Util.unexpectedNull("instruments", "instruments", reader)
                    }
                    // Clears bit 0: -1 and the inverse of 1 give -2, the value tested after the
                    // loop.
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        return when {
            mask0 == -2 -> InstrumentContentItemContent(
                instruments = instruments as List<Instruments>,
            )

            else -> {
                // Reached only when instruments was absent, so it is null and mask0 is -1; the
                // constructor substitutes emptyList, and the trailing null fills the
                // DefaultConstructorMarker slot.
                @Suppress("UNCHECKED_CAST")
                (constructorRef ?: InstrumentContentItemContent::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
                        ).newInstance(
                    instruments,
                    mask0,
                    null
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: InstrumentContentItemContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("instruments")
        instrumentsAdapter.toJson(writer, value_.instruments)
        writer.endObject()
    }

    /**
     * Capacity 50 is the exact length of the result: 21 for the prefix, 28 for the class name and
     * 1 for the parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("InstrumentContentItemContent").append(')')
    }
}
