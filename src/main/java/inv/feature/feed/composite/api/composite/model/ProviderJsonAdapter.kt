/*
 * Reads and writes Provider as a JSON object of five keys, none of which is required. fromJson
 * never throws for null or missing keys. Whatever is absent stays null, so {} becomes a Provider
 * whose every field is null. Nested Text and ProviderStyle values are parsed by the adapters Moshi
 * supplies, and their errors still propagate.
 */
package inv.feature.feed.composite.api.composite.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class ProviderJsonAdapter(moshi: Moshi) : JsonAdapter<Provider>() {

    /**
     * The order of these names fixes the numbers 0 to 4 that the when in fromJson matches.
     */
    val options: JsonReader.Options = JsonReader.Options.of("link", "name", "logoUrl", "description", "style")

    /**
     * This one nullable string adapter reads both link and logoUrl.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "link")

    /**
     * This one nullable Text adapter reads both name and description.
     */
    val textAdapter: JsonAdapter<Text?> = moshi.adapter(Text::class.java, emptySet(), "name")

    /**
     * A style object that is present is parsed by the ProviderStyle adapter, so it must hold both
     * colour strings or parsing fails there.
     */
    val styleAdapter: JsonAdapter<ProviderStyle?> = moshi.adapter(ProviderStyle::class.java, emptySet(), "style")

    override fun fromJson(reader: JsonReader): Provider {
        var link: String? = null
        var name: Text? = null
        var logoUrl: String? = null
        var description: Text? = null
        var style: ProviderStyle? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each branch assigns directly without a null check. A repeated key keeps its last
            // value, and an unknown key (-1) has its name and value skipped.
            when (reader.selectName(options)) {
                0 -> link = stringAdapter.fromJson(reader)
                1 -> name = textAdapter.fromJson(reader)
                2 -> logoUrl = stringAdapter.fromJson(reader)
                3 -> description = textAdapter.fromJson(reader)
                4 -> style = styleAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No missingProperty checks are made, because every constructor parameter accepts null.
        return Provider(
            link = link,
            name = name,
            logoUrl = logoUrl,
            description = description,
            style = style
        )
    }

    /**
     * All five keys are written in a fixed order. For fields that are null, whether the key
     * appears depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Provider?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.name("name")
        textAdapter.toJson(writer, value.name)
        writer.name("logoUrl")
        stringAdapter.toJson(writer, value.logoUrl)
        writer.name("description")
        textAdapter.toJson(writer, value.description)
        writer.name("style")
        styleAdapter.toJson(writer, value.style)
        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(30, "GeneratedJsonAdapter(Provider)")
}
