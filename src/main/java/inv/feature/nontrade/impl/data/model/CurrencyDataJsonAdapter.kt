/*
 * Moshi adapter for CurrencyData that reads the single isoCode field through a Currency adapter
 * taken from the passed Moshi, skips every other name and writes the object back with just that
 * field.
 */
package inv.feature.nontrade.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.util.Currency

class CurrencyDataJsonAdapter(moshi: Moshi) : JsonAdapter<CurrencyData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("isoCode")
    private val currencyAdapter: JsonAdapter<Currency> = moshi.adapter(Currency::class.java, emptySet(), "isoCode")

    override fun fromJson(reader: JsonReader): CurrencyData {
        reader.beginObject()
        var isoCode: Currency? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // An explicit null fails here with unexpectedNull, while an absent isoCode is
                // caught after the loop with missingProperty.
                0 -> {
                    isoCode = currencyAdapter.fromJson(reader)
                    if (isoCode == null) throw Util.unexpectedNull("isoCode", "isoCode", reader)
                }
            }
        }
        reader.endObject()
        if (isoCode == null) throw Util.missingProperty("isoCode", "isoCode", reader)
        return CurrencyData(isoCode)
    }

    /**
     * As with the Agreement adapter, null input is rejected unless wrapped in nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: CurrencyData?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("isoCode")
        currencyAdapter.toJson(writer, value.isoCode)
        writer.endObject()
    }
    /**
     * The capacity 34 matches the length of the fixed text.
     */
    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(CurrencyData)") }
}
