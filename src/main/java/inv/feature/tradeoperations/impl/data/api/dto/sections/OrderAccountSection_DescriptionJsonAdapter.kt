/*
 * Reads and writes an account's Description object: a list of notes, a text and a title, plus an
 * optional instrumentUnit and currency. fromJson collects the fields into locals and tracks in
 * mask0 which of the two optional fields appeared. It then picks the ordinary constructor when
 * both were present, and a cached reflective default-argument constructor otherwise. notes, text
 * and title are mandatory and may not be JSON null.
 */
package inv.feature.tradeoperations.impl.data.api.dto.sections

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.tradeoperations.impl.data.api.dto.sections.OrderAccountSection.Description
import inv.feature.tradeoperations.impl.data.api.dto.sections.OrderAccountSection.Note
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Currency

class OrderAccountSection_DescriptionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Description>() {
    /**
     * Indices 3 and 4 here are also the constructor parameter positions whose bits (0x8 and 0x10)
     * mark instrumentUnit and currency in mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("notes", "text", "title", "instrumentUnit", "currency")

    private val notesAdapter: JsonAdapter<List<Note>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OrderAccountSection.Note::class.java)
            , kotlin.collections.emptySet(), "notes")

    /**
     * This adapter also handles title; instrumentUnit has its own String adapter instance.
     */
    private val textAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        kotlin.collections.emptySet(), "text")

    private val instrumentUnitAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "instrumentUnit")

    private val currencyAdapter: JsonAdapter<Currency> = moshi.adapter(Currency::class.java,
        kotlin.collections.emptySet(), "currency")

    @Volatile
    private var constructorRef: Constructor<Description>? = null

    override fun fromJson(reader: JsonReader): Description {
        var notes: List<Note>? = null
        var text: String? = null
        var title: String? = null
        var instrumentUnit: String? = null
        var currency: Currency? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Elements go through the list adapter from Moshi. A JSON null list is rejected
                // here, while an empty array yields an empty list.
                0 -> notes = notesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notes", "notes", reader)
                1 -> text = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                2 -> title = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                3 -> {
                    // An explicit null is kept and counts as present, so the constructor default
                    // is not applied.
                    instrumentUnit = instrumentUnitAdapter.fromJson(reader)
                    // Clearing bit 3 marks the defaulted instrumentUnit as present
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    currency = currencyAdapter.fromJson(reader)
                    // Clearing bit 4 marks the defaulted currency as present
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0x18 covers bits 3 and 4, so equality means both optional keys were seen. For example,
        // if only instrumentUnit is present, mask0 is -1 and ~0x8 = -9, not -25, so the reflective
        // path runs with bit 4 set and currency takes its default.
        if (mask0 == 0x18.inv()) {
            return Description(notes = notes ?: throw Util.missingProperty("notes", "notes", reader),
                text = text ?: throw Util.missingProperty("text", "text", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader), instrumentUnit =
                instrumentUnit, currency = currency)
        } else {
            // Some defaulted fields are missing: use the synthetic constructor so their defaults apply
            val localConstructor: Constructor<Description> = this.constructorRef
                ?: Description::class.java.getDeclaredConstructor(List::class.java, String::class.java,
                    String::class.java, String::class.java, Currency::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // mask0 is passed as it is: a bit that is still set tells the synthetic constructor to
            // ignore the null argument in that slot and use the declared default. The trailing
            // null fills the marker parameter.
            return localConstructor.newInstance(
                notes ?: throw Util.missingProperty("notes", "notes", reader),
                text ?: throw Util.missingProperty("text", "text", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                instrumentUnit,
                currency,
                mask0,
                null)
        }
    }

    /**
     * Output key order mirrors options. A null Description throws, so nullable values need
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Description?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notes")
        notesAdapter.toJson(writer, value_.notes)
        writer.name("text")
        textAdapter.toJson(writer, value_.text)
        writer.name("title")
        textAdapter.toJson(writer, value_.title)
        writer.name("instrumentUnit")
        instrumentUnitAdapter.toJson(writer, value_.instrumentUnit)
        writer.name("currency")
        currencyAdapter.toJson(writer, value_.currency)
        writer.endObject()
    }

    /**
     * 53 equals the label's length: 21 + 31 for the type name + 1.
     */
    override fun toString(): String =
        ListHashHelper.buildString(53, "GeneratedJsonAdapter(OrderAccountSection.Description)")
}
