/*
 * Maps ProfileActionDisplayedError to and from a JSON object whose four keys are all required
 * strings. One shared String adapter serves every field. fromJson collects each key into a
 * nullable local while scanning the object and skips unknown keys. Only after endObject does it
 * check that all four were seen, in declaration order. toJson writes the keys back in the fixed
 * order title, subtitle, illustration, buttonText.
 */
package inv.feature.profile.impl.composite.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class ProfileActionDisplayedErrorJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProfileActionDisplayedError>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "subtitle", "illustration", "buttonText")

    /**
     * This one adapter instance is reused for all four string fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): ProfileActionDisplayedError? {
        var title: String? = null
        var subtitle: String? = null
        var illustration: String? = null
        var buttonText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The index follows the order in options: 0 title, 1 subtitle, 2 illustration, 3
            // buttonText, and -1 marks an unknown name that was left unconsumed.
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                        reader)
                }
                1 -> {
                    subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle",
                        "subtitle", reader)
                }
                2 -> {
                    illustration = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "illustration", "illustration", reader)
                }
                3 -> {
                    buttonText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "buttonText", "buttonText", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Key order in the input does not matter, but the first missing field in the order title,
        // subtitle, illustration, buttonText is the one reported, so
        // {"title":"a","buttonText":"b"} fails on subtitle.
        return ProfileActionDisplayedError(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
            illustration = illustration ?: throw Util.missingProperty("illustration", "illustration",
                reader),
            buttonText = buttonText ?: throw Util.missingProperty("buttonText", "buttonText", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProfileActionDisplayedError?) {
        // A null value is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.name("illustration")
        stringAdapter.toJson(writer, value_.illustration)
        writer.name("buttonText")
        stringAdapter.toJson(writer, value_.buttonText)
        writer.endObject()
    }

    /**
     * 49 = 21 for the prefix + 27 for ProfileActionDisplayedError + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("ProfileActionDisplayedError").append(')')
    }
}
