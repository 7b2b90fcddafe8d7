/*
 * Converts Instrument to and from JSON with the keys link, logoUrl, percentagePriceChange, name
 * and isin. fromJson reads each known key into a local and skips unknown keys. It records in mask1
 * which of the defaulted parameters, logoUrl and priceChange, were supplied. When both are present
 * it calls the constructor directly; otherwise it uses Kotlin's synthetic defaults constructor,
 * found by reflection and cached in constructorRef. A missing link or name throws a
 * JsonDataException on either path.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.feed.composite.api.composite.model.Text
import inv.feature.feed.composite.api.composite.model.TypedText
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InstrumentJsonAdapter(moshi: Moshi) : JsonAdapter<Instrument>() {

    /**
     * Option indices 0 to 4 map to the when branches in fromJson, and the JSON key
     * percentagePriceChange fills the priceChange property.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("link", "logoUrl", "percentagePriceChange", "name", "isin")

    private val linkAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "link")

    private val priceChangeAdapter: JsonAdapter<TypedText> = moshi
        .adapter(
            TypedText::class.java,
            emptySet(),
            "priceChange"
        )

    private val nameAdapter: JsonAdapter<Text> = moshi.adapter(Text::class.java, emptySet(), "name")

    private val isinAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "isin")

    @Volatile
    private var constructorRef: Constructor<Instrument>? = null

    override fun fromJson(reader: JsonReader): Instrument {
        var link: String? = null
        var logoUrl: String? = null
        // Bit i stands for constructor parameter i, and a set bit tells the synthetic constructor
        // to use the default; only bits 1 (logoUrl) and 2 (priceChange) are ever cleared, since
        // only those parameters have defaults.
        var mask1 = -1
        var priceChange: TypedText? = null
        var name: Text? = null
        var isin: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    link = linkAdapter.fromJson(reader)
                    if (link == null) {
                        throw Util.unexpectedNull("link", "link", reader)
                    }
                }

                1 -> {
                    // logoUrl is a String like link, so it is read with the same String adapter.
                    logoUrl = linkAdapter.fromJson(reader)
                    if (logoUrl == null) {
                        throw Util.unexpectedNull("logoUrl", "logoUrl", reader)
                    }
                    // Clears bit 1: -1 and the inverse of 2 give -3.
                    mask1 = mask1 and 2.inv()
                }

                2 -> {
                    priceChange = priceChangeAdapter.fromJson(reader)
                    if (priceChange == null) {
                        throw Util.unexpectedNull(
                            "priceChange",
                            "percentagePriceChange",
                            reader
                        )
                    }
                    // Clears bit 2; if logoUrl was also read, -3 and the inverse of 4 give -7.
                    mask1 = mask1 and 4.inv()
                }

                3 -> {
                    name = nameAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }

                4 -> {
                    // There is no null check here, because a JSON null or an absent key simply
                    // leaves isin null, which the nullable property accepts.
                    isin = isinAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return when {
            // A value of -7 means bits 1 and 2 are both cleared, so no default is needed and the
            // regular constructor runs.
            mask1 == -7 -> Instrument(
                link = link ?: throw Util.missingProperty(
                    "link",
                    "link",
                    reader
                ),
                logoUrl = logoUrl as String,
                priceChange = priceChange as TypedText,
                name = name ?: throw Util.missingProperty(
                    "name",
                    "name",
                    reader
                ),
                isin = isin,
            )

            else -> {
                // Example: the JSON has link, name and percentagePriceChange but no logoUrl, so
                // mask1 is -1 and the inverse of 4, which is -5. The constructor then replaces the
                // null logoUrl with its default and keeps the read priceChange. The final null
                // fills the DefaultConstructorMarker slot.
                @Suppress("UNCHECKED_CAST")
                (constructorRef ?: Instrument::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    TypedText::class.java,
                    Text::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
                        ).newInstance(
                    link ?: throw Util.missingProperty("link", "link", reader),
                    logoUrl,
                    priceChange,
                    name ?: throw Util.missingProperty("name", "name", reader),
                    isin,
                    mask1,
                    null
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: Instrument?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("link")
        linkAdapter.toJson(writer, value_.link)
        writer.name("logoUrl")
        linkAdapter.toJson(writer, value_.logoUrl)
        writer.name("percentagePriceChange")
        priceChangeAdapter.toJson(writer, value_.priceChange)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("isin")
        isinAdapter.toJson(writer, value_.isin)
        writer.endObject()
    }

    /**
     * Capacity 32 is the exact length of the result: 21 for the prefix, 10 for Instrument and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Instrument").append(')')
    }
}
