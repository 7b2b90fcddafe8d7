/*
 * Reads and writes a MarketIndicator as a JSON object with five known keys. Because logoUrl has a
 * Kotlin default, fromJson tracks in a bit mask whether that key was seen. If it was seen, the
 * adapter calls the primary constructor directly. Otherwise it calls the class's default-arguments
 * constructor through reflection, so Kotlin fills in the default. That constructor is looked up
 * once and kept in constructorCache. The title and lastPrice keys share one Text adapter.
 */
package inv.feature.feed.composite.api.composite.model.section

import util.ListHashHelper
import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MarketIndicatorJsonAdapter(moshi: com.squareup.moshi.Moshi) :
        com.squareup.moshi.JsonAdapter<MarketIndicator>() {
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("logoUrl",
            "title", "lastPrice", "lastPriceChange", "indicatorValues")

    private val logoUrlAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "logoUrl")

    private val titleAdapter: com.squareup.moshi.JsonAdapter<Text> = moshi.adapter(Text::class.java, emptySet(), "title")

    private val lastPriceChangeAdapter: com.squareup.moshi.JsonAdapter<ChangeText> = moshi.adapter(ChangeText::class.java,
            emptySet(), "lastPriceChange")

    private val indicatorValuesAdapter: com.squareup.moshi.JsonAdapter<List<IndicatorValue>> =
            moshi.adapter(
            Types.newParameterizedType(List::class.java, IndicatorValue::class.java), emptySet(),
            "indicatorValues")

    @Volatile
    private var constructorCache: Constructor<MarketIndicator>? = null

    public override fun toString(): String {
        // 37 is the character count of the label passed with it.
        return ListHashHelper.buildString(37, "GeneratedJsonAdapter(MarketIndicator)")
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): MarketIndicator {
        // -1 has every bit set, meaning every defaultable parameter still needs its default. Bit 0
        // stands for logoUrl, the only parameter with a default.
        var maskCache = -1
        var logoUrlCache: String? = null
        var titleCache: Text? = null
        var lastPriceCache: Text? = null
        var lastPriceChangeCache: ChangeText? = null
        var indicatorValuesCache: List<IndicatorValue>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    logoUrlCache = logoUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logoUrl",
                            "logoUrl", reader)
                    // Clearing bit 0 turns -1 (0xffffffff) into 0xfffffffe, the value the check
                    // after the loop tests for.
                    maskCache = maskCache and 0x1.inv()
                }
                1 -> {
                    titleCache = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                            reader)
                }
                2 -> {
                    // lastPrice has the same Text type as title, so the one titleAdapter parses
                    // both keys.
                    lastPriceCache = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastPrice",
                            "lastPrice", reader)
                }
                3 -> {
                    lastPriceChangeCache = lastPriceChangeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("lastPriceChange", "lastPriceChange", reader)
                }
                4 -> {
                    indicatorValuesCache = indicatorValuesAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("indicatorValues", "indicatorValues", reader)
                }
            }
        }
        reader.endObject()
        val localInstance: MarketIndicator
        // logoUrl was read, so no default is needed and the primary constructor can be used
        if (maskCache == 0xfffffffe.toInt()) {
            @Suppress("UNCHECKED_CAST")
            localInstance = MarketIndicator(
                    logoUrl = logoUrlCache!!,
                    title = titleCache ?: throw Util.missingProperty("title", "title", reader),
                    lastPrice = lastPriceCache ?: throw Util.missingProperty("lastPrice", "lastPrice", reader),
                    lastPriceChange = lastPriceChangeCache ?: throw Util.missingProperty("lastPriceChange",
                            "lastPriceChange", reader),
                    indicatorValues = indicatorValuesCache ?: throw Util.missingProperty("indicatorValues",
                            "indicatorValues", reader)
            )
        } else {
            // This path is taken when no "logoUrl" key was read. The constructor's parameter list
            // is the five properties plus an Int mask and a marker type, the shape Kotlin gives a
            // constructor with default arguments.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<MarketIndicator> = this.constructorCache
                    ?: MarketIndicator::class.java.getDeclaredConstructor(String::class.java,
                    Text::class.java, Text::class.java, ChangeText::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorCache = it
            }
            // logoUrlCache is null here and is passed as is. The mask's bit 0 still set makes the
            // constructor substitute the default for logoUrl. The trailing null fills the marker
            // parameter.
            localInstance = localConstructor.newInstance(
                    logoUrlCache,
                    titleCache ?: throw Util.missingProperty("title", "title", reader),
                    lastPriceCache ?: throw Util.missingProperty("lastPrice", "lastPrice", reader),
                    lastPriceChangeCache ?: throw Util.missingProperty("lastPriceChange", "lastPriceChange",
                            reader),
                    indicatorValuesCache ?: throw Util.missingProperty("indicatorValues", "indicatorValues",
                            reader),
                    maskCache,
                    null
            )
        }
        return localInstance
    }

    override fun toJson(writer: JsonWriter, value_: MarketIndicator?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("logoUrl")
        // logoUrl is always written, even when it holds its default, so output never relies on the
        // default when read back.
        logoUrlAdapter.toJson(writer, (value_.logoUrl))
        writer.name("title")
        titleAdapter.toJson(writer, (value_.title))
        writer.name("lastPrice")
        titleAdapter.toJson(writer, (value_.lastPrice))
        writer.name("lastPriceChange")
        lastPriceChangeAdapter.toJson(writer, (value_.lastPriceChange))
        writer.name("indicatorValues")
        indicatorValuesAdapter.toJson(writer, value_.indicatorValues)
        writer.endObject()
    }
}
