/*
 * Reads and writes ProviderStyle as a JSON object with two required string keys, darkThemeColor
 * and lightThemeColor. The colour strings are passed through unchanged and their format is not
 * checked. Reading skips unknown keys and throws if either key is null or absent. Writing emits
 * the dark colour first, then the light colour.
 */
package inv.feature.feed.composite.api.composite.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

class ProviderStyleJsonAdapter(moshi: Moshi) : JsonAdapter<ProviderStyle>() {

    /**
     * Index 0 selects darkThemeColor and index 1 selects lightThemeColor in the when below.
     */
    val options: JsonReader.Options = JsonReader.Options.of("darkThemeColor", "lightThemeColor")

    /**
     * Both colours share this string adapter.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "darkThemeColor")

    override fun fromJson(reader: JsonReader): ProviderStyle {
        var darkThemeColor: String? = null
        var lightThemeColor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 marks a key outside options that has not yet been read, so skipName and then
            // skipValue are both needed. A duplicate key replaces the earlier value.
            when (reader.selectName(options)) {
                0 -> darkThemeColor = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("darkThemeColor", "darkThemeColor", reader)
                1 -> lightThemeColor = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lightThemeColor", "lightThemeColor", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"darkThemeColor":"x"} gets this far and then fails through missingProperty for
        // lightThemeColor, whereas "lightThemeColor": null would already have failed above through
        // unexpectedNull.
        return ProviderStyle(
            darkThemeColor = darkThemeColor ?: throw Util.missingProperty("darkThemeColor", "darkThemeColor", reader),
            lightThemeColor = lightThemeColor ?: throw Util.missingProperty("lightThemeColor", "lightThemeColor", reader)
        )
    }

    /**
     * A null ProviderStyle throws here; an optional style inside Provider is handled there through
     * a nullable adapter type instead.
     */
    override fun toJson(writer: JsonWriter, value: ProviderStyle?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("darkThemeColor")
        stringAdapter.toJson(writer, value.darkThemeColor)
        writer.name("lightThemeColor")
        stringAdapter.toJson(writer, value.lightThemeColor)
        writer.endObject()
    }

    /**
     * The first argument, 35, equals the length of the label text (20 + 1 + 13 + 1).
     */
    override fun toString(): String = ListHashHelper.buildString(35, "GeneratedJsonAdapter(ProviderStyle)")
}
