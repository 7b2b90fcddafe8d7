/*
 * Reads and writes ProfileAccountSimpleFieldStatus as a JSON object. The "text" key fills the
 * title property, and the optional "style" key fills style. fromJson matches each name against
 * options by index and hands the value to one of two String adapters. It builds the model only
 * after endObject, so a missing title is reported with the reader's path. toJson emits both keys
 * in a fixed order.
 */
package inv.feature.profile.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class ProfileAccountSimpleFieldStatusJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileAccountSimpleFieldStatus>() {
    /**
     * Index order here drives the when branches below: "text" is 0 and "style" is 1. selectName
     * returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "style")

    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val styleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "style")

    override fun fromJson(reader: JsonReader): ProfileAccountSimpleFieldStatus {
        var title: String? = null
        var style: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for "text" fails at once here, while an absent key is
                // caught after the loop by missingProperty. A repeated key simply overwrites the
                // earlier value.
                0 -> title = titleAdapter.fromJson(reader)
                    ?: throw unexpectedNull("title", "text", reader)
                // No null check here, so an absent "style" leaves style null.
                1 -> style = styleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so skipName must come first;
                    // skipValue then drops the whole value, nested objects included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProfileAccountSimpleFieldStatus(
            title = title ?: throw missingProperty("title", "text", reader),
            style = style
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProfileAccountSimpleFieldStatus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        titleAdapter.toJson(writer, value_.title)
        writer.name("style")
        styleAdapter.toJson(writer, value_.style)
        writer.endObject()
    }

    /**
     * Capacity 53 is the exact length: 21 for "GeneratedJsonAdapter(", 31 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("ProfileAccountSimpleFieldStatus").append(')')
    }
}
