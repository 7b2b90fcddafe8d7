/*
 * Reads and writes Button JSON objects whose iconUrl may be left out, so the Kotlin default of an
 * empty string applies. fromJson tracks in a bit mask whether iconUrl was seen. When it was, the
 * primary constructor is called. When it was not, a constructor that takes the mask is looked up
 * by reflection, cached, and used so that Kotlin fills in the default. link and name are required
 * either way, and toJson always writes all three keys.
 */
package inv.feature.feed.composite.api.composite.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import inv.feature.feed.composite.api.composite.model.Text

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class ButtonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Button>() {

    private val options: JsonReader.Options = JsonReader.Options.of("iconUrl", "link", "name")

    /**
     * One String adapter serves both iconUrl and link, since both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "iconUrl")

    private val textAdapter: JsonAdapter<Text> = moshi.adapter(Text::class.java, emptySet(), "name")

    /**
     * Caches the reflective constructor after its first lookup; two threads reading at once may
     * each perform the lookup before the cached value is seen.
     */
    @Volatile
    private var constructorRef: Constructor<Button>? = null

    override fun fromJson(reader: JsonReader): Button? {
        var iconUrl: String? = null
        var link: String? = null
        var name: Text? = null
        // Starts with every bit set; bit 0 stands for iconUrl, and a set bit tells the defaults
        // constructor to use that parameter's default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    iconUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("iconUrl", "iconUrl", reader)
                    // Clearing bit 0 turns -1 into 0xfffffffe. An explicit null for iconUrl has
                    // already thrown, so only an absent key keeps the default.
                    mask0 = mask0 and 1.inv()
                }
                1 -> link = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("link", "link", reader)
                2 -> name = textAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: input with iconUrl gives mask0 == 0xfffffffe, so the direct call runs and
        // iconUrl!! holds. Input without it leaves mask0 == -1, and the else branch runs with
        // iconUrl null, which the constructor replaces with "".
        return if (mask0 == 0xfffffffe.toInt()) {
            Button(
                iconUrl = iconUrl!!,
                link = link ?: throw Util.missingProperty("link", "link", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader)
            )
        } else {
            // Looks up the constructor with the three field types, the Int mask and the marker
            // type, matching the arguments passed to newInstance below.
            val localConstructor: Constructor<Button> = this.constructorRef ?: Button::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Text::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            localConstructor.newInstance(
                iconUrl,
                link ?: throw Util.missingProperty("link", "link", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                mask0,
                /* DefaultConstructorMarker= */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Button?) {

        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("iconUrl")
        stringAdapter.toJson(writer, value_.iconUrl)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("name")
        textAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Button)"
}
