/*
 * Converts Forecast to and from JSON with keys "logoUrl", "title" and "value", where logoUrl alone
 * may be absent because the data class gives it a default. fromJson records in a bitmask whether
 * logoUrl was read: if it was, the ordinary constructor is called; if not, the adapter
 * reflectively calls the Kotlin constructor that takes a defaults mask, so the class fills in
 * logoUrl itself. That reflected constructor is looked up once and cached in a volatile field.
 * toJson writes all three keys.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.feed.composite.api.composite.model.Text
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * Using Moshi to create JSON adapter for Forecast
 */
class ForecastJsonAdapter(moshi: Moshi) : JsonAdapter<Forecast>() {
    private val options: JsonReader.Options = JsonReader.Options.of("logoUrl", "title", "value")

    private val logoUrlAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "logoUrl")

    private val titleAdapter: JsonAdapter<Text> = moshi.adapter<Text>(Text::class.java, emptySet(), "title")

    private val valueAdapter: JsonAdapter<ForecastValue> = moshi.adapter<ForecastValue>(ForecastValue::class.java, emptySet(), "value")

    /**
     * Volatile makes a cached constructor visible across threads; two threads racing may each look
     * it up, and either result works the same.
     */
    @Volatile
    private var constructorRef: Constructor<Forecast>? = null

    override fun fromJson(reader: JsonReader): Forecast {
        // -1 has every bit set, marking every defaultable parameter as not yet read; bit 0 stands
        // for logoUrl.
        var mask0 = -1
        var logoUrl: String? = null
        var title: Text? = null
        var value: ForecastValue? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    logoUrl = logoUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logoUrl", "logoUrl", reader)
                    // Clearing bit 0 turns -1 into 0xfffffffe, recording that logoUrl came from
                    // the JSON.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                2 -> {
                    // Errors name the property value__ and the JSON key value.
                    value = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with logoUrl, title and value leaves mask0 at 0xfffffffe and takes
        // this direct path; omitting logoUrl leaves mask0 at -1 and takes the reflective path.
        return if (mask0 == 0xfffffffe.toInt()) {
            Forecast(
                logoUrl = logoUrl as String,
                title = title ?: throw Util.missingProperty("title", "title", reader),
                value = value ?: throw Util.missingProperty("value__", "value", reader)
            )
        } else {
            // The parameter types are the three fields followed by the Int mask and the marker
            // type that the defaults constructor takes.
            val localConstructor = constructorRef ?: Forecast::class.java.getDeclaredConstructor(String::class.java,
                Text::class.java, ForecastValue::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // logoUrl may be null here; with bit 0 still set in mask0 the constructor ignores it
            // and applies the default, and the trailing null fills the marker parameter.
            localConstructor.newInstance(
                logoUrl,
                title ?: throw Util.missingProperty("title", "title", reader),
                value ?: throw Util.missingProperty("value__", "value", reader),
                mask0,
                null
            )
        }
    }

    /**
     * logoUrl is written even when it holds its default, so the output carries all three keys.
     */
    override fun toJson(writer: JsonWriter, value: Forecast?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("logoUrl")
        logoUrlAdapter.toJson(writer, value.logoUrl)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("value")
        valueAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(Forecast)") }
}
