/*
 * Converts TopInstrument to and from a JSON object with Moshi. fromJson reads the keys once in any
 * order and hands each one to the matching sub-adapter, storing the value in a local. After the
 * object closes, it builds the instance and fails on required keys that never appeared. toJson
 * writes all six keys in the order of options. The sub-adapters are resolved from the Moshi
 * instance once, at construction.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.feed.composite.api.composite.model.Text
import inv.feature.feed.composite.api.composite.model.TypedText
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class TopInstrumentJsonAdapter(moshi: Moshi) : JsonAdapter<TopInstrument>() {
    /**
     * The indexes here must match the when branches in fromJson, with title as 0 and link as 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "isin", "logoUrl", "description", "percentagePriceChange", "link"
    )

    private val textAdapter: JsonAdapter<Text> = moshi.adapter(Text::class.java, emptySet(), "title")
    /**
     * isin and logoUrl share this adapter, and its result is stored without a null check, so a
     * JSON null leaves either field null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "isin")
    private val changeTextAdapter: JsonAdapter<TypedText> = moshi.adapter(TypedText::class.java, emptySet(), "changeText")
    private val linkAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "link")

    override fun fromJson(reader: JsonReader): TopInstrument {
        var title: Text? = null
        var isin: String? = null
        var logoUrl: String? = null
        var description: Text? = null
        // Same value as the class default, used when the field is absent
        var changeText: TypedText = TypedText(Text.EMPTY, "")
        var link: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options without consuming it, which is why
            // skipName runs before skipValue. For example, {"title":…, "description":…,
            // "link":"x", "extra":1} drops extra, keeps the default changeText and leaves isin and
            // logoUrl null.
            when (reader.selectName(options)) {
                0 -> title = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> isin = stringAdapter.fromJson(reader)
                2 -> logoUrl = stringAdapter.fromJson(reader)
                3 -> description = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                // An explicit null is rejected, but an absent key falls back to the default set
                // above.
                4 -> changeText = changeTextAdapter.fromJson(reader) ?: throw Util.unexpectedNull("changeText", "percentagePriceChange", reader)
                5 -> link = linkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a required key is missing, missingProperty reports it with both the Kotlin name and
        // the JSON key.
        return TopInstrument(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            isin = isin,
            logoUrl = logoUrl,
            description = description ?: throw Util.missingProperty("description", "description", reader),
            changeText = changeText,
            link = link ?: throw Util.missingProperty("link", "link", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TopInstrument?) {
        if (value == null) {
            // A null top-level value is refused, so callers that need nulls wrap this adapter in
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title"); textAdapter.toJson(writer, value.title)
        writer.name("isin"); stringAdapter.toJson(writer, value.isin)
        writer.name("logoUrl"); stringAdapter.toJson(writer, value.logoUrl)
        writer.name("description"); textAdapter.toJson(writer, value.description)
        writer.name("percentagePriceChange"); changeTextAdapter.toJson(writer, value.changeText)
        writer.name("link"); linkAdapter.toJson(writer, value.link)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TopInstrument)"
}
