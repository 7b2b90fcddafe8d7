/*
 * Converts AssetsButtonGroup to and from JSON with Moshi's streaming reader and writer. fromJson
 * collects each known key into a nullable local and builds the object only after endObject. toJson
 * writes both keys in a fixed order. A JSON null fails as soon as its key is read, while an absent
 * key fails only once the whole object has been consumed.
 */
package inv.feature.portfolio.main.composite.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import util.ListHashHelper

class AssetsButtonGroupJsonAdapter(moshi: Moshi): JsonAdapter<AssetsButtonGroup>() {
    public override fun fromJson(reader: JsonReader): AssetsButtonGroup {
        var buttonTitle: String? = null
        var nameSpace: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, so 0 is "button" and 1 is
            // "nameSpace". Reordering options without these branches would misroute values.
            when (reader.selectName(this.options)) {
                // If a key appears twice, the later value overwrites the earlier one.
                0 -> buttonTitle = `stringAdapter`.fromJson(reader) ?: throw Util.unexpectedNull("buttonTitle", "button",
                    reader)
                1 -> nameSpace = `stringAdapter`.fromJson(reader) ?: throw Util.unexpectedNull("nameSpace", "nameSpace",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local that is still null here means its key never appeared. The error names both the
        // Kotlin property and the JSON key.
        return AssetsButtonGroup(buttonTitle = buttonTitle ?: throw Util.missingProperty("buttonTitle", "button", reader),
                nameSpace = nameSpace ?: throw Util.missingProperty("nameSpace", "nameSpace", reader))
    }

    public override fun toJson(writer: JsonWriter, value: AssetsButtonGroup?) {
        // Callers that need to write null must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("button")
        this.`stringAdapter`.toJson(writer, value.buttonTitle)
        writer.name("nameSpace")
        this.`stringAdapter`.toJson(writer, value.nameSpace)
        writer.endObject()
    }

    public override fun toString(): String = ListHashHelper.buildString(39, "GeneratedJsonAdapter(AssetsButtonGroup)")

    private val options: JsonReader.Options = JsonReader.Options.of("button", "nameSpace")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet<Annotation>(), "buttonTitle")
}
